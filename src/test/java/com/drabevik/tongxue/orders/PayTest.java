/*
 * Robolectric tests of paying for orders and of the screens shown after payment. Each test starts
 * a fresh BackendServer, logs in its own phone number, makes an order through the app's model and
 * opens the pay or result screen with a hand-built intent. Checks look at toasts, started intents
 * and the status the backend stores. A successful payment is brought in either by calling
 * WXPayEntryActivity.onResp or by posting the provider notice. The QR test renders real pixels and
 * decodes the image with ZXing.
 */
package com.drabevik.tongxue.orders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.pay.PayBalanceSuccActivity;
import com.drabevik.tongxue.ui.pay.PayEventSuccActivity;
import com.drabevik.tongxue.ui.pay.PayResult;
import com.drabevik.tongxue.ui.pay.PayVoucherSuccActivity;
import com.drabevik.tongxue.ui.pay.TwoCodeActivity;
import com.drabevik.tongxue.ui.store.OrederCommitAcitvity;
import com.drabevik.tongxue.ui.user.OrderDetailActivity;
import com.drabevik.tongxue.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.drabevik.tongxue.orders.OrderScreens.*;
import static org.junit.Assert.*;

/** J52–J54: pay through the billing stand-ins, the result pages, the balance QR code. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Replaced in every setUp, so no test sees another's orders.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private OrederCommitAcitvity payScreen(OrderCourse o, String tag) {
        // The whole OrderCourse goes under the "orderNo" key, not its number. isPartPay is always
        // false here, and tag is chosen by the caller ("all" in every test).
        return open(OrederCommitAcitvity.class, intent(OrederCommitAcitvity.class, "orderNo", o, "isPartPay", false, "tag", tag));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        User u = login(backend, "13700000052");
        OrderCourse o = courseOrder(u, false);
        OrederCommitAcitvity a = payScreen(o, "all");
        // The full price of the course order, made without a deposit.
        assertEquals("￥1100", text(a, R.id.tv_amount));
        click(TestBackend.shown(a, "确认支付"));
        // The toast is the only sign of the failed payment, and it appears asynchronously.
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(a));
        // The stored status must be the same value the WeChat test sees before its success answer.
        assertEquals(8, stored(backend, o.getOrderNo()).get("status").getAsInt());
        // Checks PayResult's parsing of the braced fields on its own, apart from the screen.
        assertEquals("4000", new PayResult("resultStatus={4000};memo={未支付};result={}").getResultStatus());
    }

    @Test
    public void wechatPayUnpaidThenPaidByTheTest() {
        User u = login(backend, "13700000152");
        OrderCourse o = courseOrder(u, false);
        OrederCommitAcitvity a = payScreen(o, "all");
        // Picks the WeChat option before confirming, so the pay screen starts WXPayEntryActivity
        // instead of paying in place.
        click(TestBackend.shown(a, "微信支付"));
        click(TestBackend.shown(a, "确认支付"));
        Intent toWechat = awaitStarted(a);
        assertEquals(WXPayEntryActivity.class.getName(), toWechat.getComponent().getClassName());
        // Opens the WeChat result screen with the very intent the pay screen sent.
        WXPayEntryActivity wx = open(WXPayEntryActivity.class, toWechat);
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wx.isFinishing());
        assertEquals(8, stored(backend, o.getOrderNo()).get("status").getAsInt());
        // the test, standing in for WeChat, answers paid
        WXPayEntryActivity wx2 = open(WXPayEntryActivity.class, intent(WXPayEntryActivity.class));
        BaseResp paid = new BaseResp();
        paid.errCode = BaseResp.ERR_OK;
        // Calls onResp directly with ERR_OK, as WeChat would after a real payment.
        wx2.onResp(paid);
        // The first started intent was already taken at the earlier wait, so this returns the
        // success page.
        Intent succ = awaitStarted(a);
        assertEquals(PayBalanceSuccActivity.class.getName(), succ.getComponent().getClassName());
        assertEquals("支付成功", succ.getStringExtra("title"));
    }

    @Test
    public void resultPagesShowTheVoucherCodeAndRecommendedCourses() {
        User u = login(backend, "13700000053");
        OrderCourse o = voucherOrder(u);
        // Marks the voucher order paid on the backend before any of its result pages opens.
        providerPaid(backend, o.getOrderNo());
        PayVoucherSuccActivity v = open(PayVoucherSuccActivity.class, intent(PayVoucherSuccActivity.class, "orderNo", o.getOrderNo()));
        // The code line is filled in asynchronously, so the test waits for its label prefix.
        TestBackend.await(() -> text(v, R.id.tv_deposit_remind).startsWith("消费码: "));
        PayBalanceSuccActivity b = open(PayBalanceSuccActivity.class, intent(PayBalanceSuccActivity.class, "orderNo", o.getOrderNo(), "title", "支付成功"));
        AdapterView<?> courses = (AdapterView<?>) b.findViewById(R.id.list);
        // Checks that the adapter exists before counting, since the list gets it only after the
        // courses load.
        TestBackend.await(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
        assertEquals("支付成功", text(b, R.id.tv_paytitle));
        PayEventSuccActivity e = open(PayEventSuccActivity.class, intent(PayEventSuccActivity.class, "orderNo", o.getOrderNo()));
        click(e.findViewById(R.id.tv_lookdate));
        // The event result page starts OrderDetailActivity synchronously on the tap, carrying the
        // order number as a String extra.
        Intent detail = nextStarted(e);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(o.getOrderNo(), detail.getStringExtra("orderNo"));
    }

    /** J54: each order's balance code shows as the QR image of its own consumption code; paying the balance moves on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to read the QR code back
    public void balanceCodeWaitsUntilTheBalanceIsPaid() throws Exception {
        User u = login(backend, "13700000054");
        // Two deposit orders for the same user. The second stays unpaid and checks that each
        // screen shows its own code, not the latest one.
        OrderCourse o = courseOrder(u, true), other = courseOrder(u, true);
        // The first notice pays the deposit; the assert below pins the status that follows.
        providerPaid(backend, o.getOrderNo());
        assertEquals(2, stored(backend, o.getOrderNo()).get("status").getAsInt());
        TwoCodeActivity b = open(TwoCodeActivity.class, intent(TwoCodeActivity.class, "qrcode", other.getQrcode(), "orderNo", other.getOrderNo()));
        TwoCodeActivity a = open(TwoCodeActivity.class, intent(TwoCodeActivity.class, "qrcode", o.getQrcode(), "orderNo", o.getOrderNo()));
        assertEquals("TX" + other.getOrderNo(), shownCode(b));
        assertEquals("TX" + o.getOrderNo(), shownCode(a));
        // A second notice for the same order, this time for the balance. The open screen reacts to
        // it by finishing.
        providerPaid(backend, o.getOrderNo());
        TestBackend.await(() -> a.isFinishing());
        assertEquals(PayBalanceSuccActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** The text of the QR code that the screen's image loader put in its ImageView. */
    private static String shownCode(TwoCodeActivity a) throws Exception {
        ImageView iv = (ImageView) a.findViewById(R.id.tmg_twocode);
        // Waits until the loader has set a bitmap, because getBitmap below needs a BitmapDrawable.
        TestBackend.await(() -> iv.getDrawable() instanceof BitmapDrawable);
        Bitmap bm = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // One ARGB int per pixel: a 300×300 image gives 90 000 entries.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        // The stride equals the width, so each row starts right after the previous one in px.
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        // decode throws NotFoundException when no QR code is found, which is why the method throws
        // Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
    }
}
