/*
 * Shows the order confirmation for one course price, lets the user pick a red packet discount and
 * choose between full payment and a deposit, then submits the order. onCreate reads the course and
 * price ids from the intent and asks the presenter for pre-order data. The presenter delivers it
 * to setData, which trims the amounts, applies the first red packet by default and builds the
 * picker list. The packet picker and the pay-way toggle both recompute the shown totals through
 * setAmout, using the stored response and the current deduction in redPackage. BuyClick passes the
 * chosen packet and pay-way flag to the presenter, and isflBuy blocks resubmission until
 * createOrederSucc or showError resets it.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.model.store.PreOrderResponse;
import com.drabevik.tongxue.presenter.store.SubCourseOrderPresenter;
import com.drabevik.tongxue.presenter.store.SubCourseOrderPresenterImpl;
import com.drabevik.tongxue.ui.adapter.PopRedPackageAdapter;
import com.drabevik.tongxue.view.store.SubCourseOrderView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SubCourseOrderAcitvity extends MvpLceActivity<ViewGroup, PreOrderResponse, SubCourseOrderView, SubCourseOrderPresenter> implements SubCourseOrderView {


    /**
     * 课程价格（￥）
     */
    @Bind(R.id.tv_amount)
    TextView tv_amount;

    /**
     * 订单总额（￥）
     */
    @Bind(R.id.tv_amount2)
    TextView tv_amount2;

    /**
     * 实付金额（￥）
     */
    @Bind(R.id.tv_actualAmount)
    TextView tv_actualAmount;

    /**
     * 优惠金额（￥）
     */
    @Bind(R.id.tv_privilege)
    TextView tv_privilege;

    /**
     * 定金金额（￥）
     */
    @Bind(R.id.tv_earnest)
    TextView tv_earnest;

    /**
     * 尾款金额（￥）
     */
    @Bind(R.id.tv_spare)
    TextView tv_spare;

    /**
     * 底部价格
     */
    @Bind(R.id.tv_earnest_bottom)
    TextView tv_earnest_bottom;

    /**
     * 优惠文字
     */
    @Bind(R.id.tv_privilegeText)
    TextView tv_privilegeText;

    /**
     * 门店名称
     */
    @Bind(R.id.tv_storename)
    TextView tv_storename;

    /**
     * 课程名称
     */
    @Bind(R.id.tv_coursename)
    TextView tv_coursename;

    /**
     * 使用红包
     */
    @Bind(R.id.ll_red_package)
    LinearLayout ll_red_package;

    /**
     * 红包抵扣金额
     */
    @Bind(R.id.tv_red_package)
    TextView tv_red_package;

    /**
     * 红包名称
     */
    @Bind(R.id.tv_red_package_name)
    TextView tv_red_package_name;

    /**
     * 选择支付方式
     */
    @Bind(R.id.iv_pay_way)
    ImageView iv_pay_way;

    /**
     * 定金支付明细
     */
    @Bind(R.id.ll_earnest_way)
    LinearLayout ll_earnest_way;

    /**
     * 规格
     */
    @Bind(R.id.tv_garde)
    TextView tv_garde;

    /**
     * Same list object as the response's packets, with a "no red packet" entry (id -1) appended by
     * setData; picker positions index into it directly.
     */
    private List<Redpacket> redpackets;

    /**
     * Response with trailing ".0" trimmed from its amounts; setAmout and the picker read it, so
     * they rely on setData having run first.
     */
    private PreOrderResponse data;
    /**
     * 红包
     */
    private Redpacket redpacket;

    /**
     * Created on first use and kept for the activity's lifetime, so repeated opens reuse one
     * dialog.
     */
    private PickerDialog pickerDialog;
    /**
     * Inflated once; its list adapter and listeners are attached only on that first inflation.
     */
    private View dialogPickerView;

    /**
     * courseId and coursePriceId come from the "CourseID" and "PriceId" extras. Tag decides
     * whether to finish after a successful order. MyActualAmount holds the discounted payable
     * amount as a raw string.
     */
    private String courseId, coursePriceId, Tag, MyActualAmount;
    // 红包款项
    private float redPackage;

    /**
     * Built in setData over redpackets; the picker attaches it when its view is first inflated.
     */
    private PopRedPackageAdapter popRedPackageAdapter;

    /**
     * setAmout sets this to "Balance" for full payment and to an empty string when pay way is
     * selected; createOrederSucc forwards it as the tag extra in the selected case.
     */
    private String balance = "Balance";

    /**
     * True when a new order may be submitted; it is false while a create request is outstanding.
     */
    private Boolean isflBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suborder);
        // Starts with no deduction and a packet of id -1, so a purchase made before setData sends
        // "no red packet".
        redPackage = 0;
        redpacket = new Redpacket();
        redpacket.setId(-1);
        isflBuy = true;
        // Only the "myOrder" value matters later, in createOrederSucc.
        Tag = getIntent().getStringExtra("tag");
        setNavTitle(getIntent().getStringExtra("title"));
        setNavTitle("提交订单");
        courseId = getIntent().getStringExtra("CourseID");
        coursePriceId = getIntent().getStringExtra("PriceId");
        // Starts the presenter fetch; its result arrives asynchronously in setData.
        loadData(false);
        // Default is full payment: pay way unselected and the deposit breakdown hidden.
        iv_pay_way.setSelected(false);
        ll_earnest_way.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public SubCourseOrderPresenter createPresenter() {
        return new SubCourseOrderPresenterImpl(mContext);
    }

    /**
     * 选中支付方式
     */
    @OnClick(R.id.ll_pay_way)
    public void PayWay() {
        // The selected state of iv_pay_way is the only record of the pay-way choice; setAmout,
        // BuyClick and createOrederSucc all read it.
        if (iv_pay_way.isSelected()) {
            iv_pay_way.setSelected(false);
        } else {
            iv_pay_way.setSelected(true);
        }

        // Recomputes the totals with the deduction already chosen, so toggling never drops the red
        // packet.
        setAmout(redPackage);

    }

    /**
     * 点击的选择购买
     */
    @OnClick(R.id.flBuy)
    public void BuyClick() {
        // The flag goes false before the request is sent, and further taps only toast until
        // createOrederSucc or showError sets it true again.
        if (isflBuy) {
            isflBuy = false;
            // The packet with id -1 stands for no red packet; the boolean is the pay-way
            // selection.
            presenter.createOreder(courseId, redpacket, iv_pay_way.isSelected(), coursePriceId);
        } else {
            ToastUtils.show(mContext, "订单生成中，请勿重复点击");
        }

    }

    @Override
    public void setData(PreOrderResponse data) {
        // Keeping this reference means the sentinel appended later lands in the same list the
        // adapter and picker positions use.
        redpackets = data.getRedpackets();
        this.data = data;

        // Each amount is trimmed only when it ends in ".0", e.g. "120.0" becomes "120"; the
        // trimmed value is written back so every later read and Float parse sees it.
        if (data.getPrice().endsWith(".0")) {
            data.setPrice(data.getPrice().replace(".0", ""));
        }
        if (data.getAmount().endsWith(".0")) {
            data.setAmount(data.getAmount().replace(".0", ""));
        }
        if (data.getActualAmount().endsWith(".0")) {
            data.setActualAmount(data.getActualAmount().replace(".0", ""));
        }
        if (data.getPrivilege().endsWith(".0")) {
            data.setPrivilege(data.getPrivilege().replace(".0", ""));
        }
        if (data.getEarnest().endsWith(".0")) {
            data.setEarnest(data.getEarnest().replace(".0", ""));
        }
        if (data.getSpare().endsWith(".0")) {
            data.setSpare(data.getSpare().replace(".0", ""));
        }

        tv_amount.setText("￥" + data.getPrice());
        tv_amount2.setText("￥" + data.getAmount());

        tv_actualAmount.setText("￥" + data.getActualAmount());
        tv_earnest_bottom.setText("￥" + data.getActualAmount());

        tv_privilege.setText("-￥" + data.getPrivilege());
        tv_earnest.setText("￥" + data.getEarnest());
        tv_spare.setText("￥" + data.getSpare());

        // With no packets the deduction row is hidden and the selector made unclickable, and the
        // totals use the undiscounted amount.
        if (data.getRedpackets() == null || data.getRedpackets().size() == 0) {
            tv_red_package.setVisibility(View.GONE);
            ll_red_package.setClickable(false);
            MyActualAmount = data.getActualAmount();
            redPackage = 0;
            LogUtils.e("redPackage:" + redPackage);
            setAmout(redPackage);
        } else {
            // The first packet is preselected, so its deduction is applied without the user
            // opening the picker.
            redpacket = data.getRedpackets().get(0);
            data.getRedpackets().get(0).setIsSelect(true);
            tv_red_package_name.setText(data.getRedpackets().get(0).getTitle());
            // 按比例抵扣的金额不超过红包余额时按比例抵扣，否则抵扣全部余额
            if ((Float.valueOf(data.getAmount()) * (data.getRedpackets().get(0).getRatio())) <= data.getRedpackets().get(0).getBalance()) {
                // Example: actual amount 180 less 20 gives "160.0", shown as "160" below; a spare
                // of 100 becomes "80" through the one-decimal format.
                MyActualAmount = "" + (Float.valueOf(data.getActualAmount()) - Float.valueOf(data.getAmount()) * (data.getRedpackets().get(0).getRatio()));
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String MySpare = decimalFormat.format(Float.valueOf(data.getSpare()) - Float.valueOf(data.getAmount()) * (data.getRedpackets().get(0).getRatio()));
                if (MyActualAmount.endsWith(".0")) {
                    tv_actualAmount.setText("￥" + MyActualAmount.replace(".0", ""));
                } else {
                    tv_actualAmount.setText("￥" + MyActualAmount);
                }
                if (MySpare.endsWith(".0")) {
                    tv_spare.setText("￥" + MySpare.replace(".0", ""));
                } else {
                    tv_spare.setText("￥" + MySpare);
                }
                // redPackage keeps the deduction for later pay-way toggles; setAmout below
                // replaces the actual amount text set above with its own two-decimal result.
                redPackage = Float.parseFloat("" + (Float.valueOf(data.getAmount()) * (data.getRedpackets().get(0).getRatio())));
                if ((redPackage + "").endsWith(".0")) {
                    tv_red_package.setText("-￥" + (redPackage + "").replace(".0", ""));
                } else {
                    tv_red_package.setText("-￥" + redPackage);
                }

                LogUtils.e("redPackage:" + redPackage);
                setAmout(redPackage);

            } else {
                // The balance caps the deduction, so the whole balance is subtracted from both the
                // actual amount and the spare.
                MyActualAmount = "" + (Float.valueOf(data.getActualAmount()) - data.getRedpackets().get(0).getBalance());
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                String MySpare = decimalFormat.format(Float.valueOf(data.getSpare()) - data.getRedpackets().get(0).getBalance());
                if (MyActualAmount.endsWith(".0")) {
                    tv_actualAmount.setText("￥" + MyActualAmount.replace(".0", ""));
                } else {
                    tv_actualAmount.setText("￥" + MyActualAmount);
                }
                if (MySpare.endsWith(".0")) {
                    tv_spare.setText("￥" + MySpare.replace(".0", ""));
                } else {
                    tv_spare.setText("￥" + MySpare);
                }

                redPackage = Float.parseFloat("" + data.getRedpackets().get(0).getBalance());
                if ((redPackage + "").endsWith(".0")) {
                    tv_red_package.setText("-￥" + (redPackage + "").replace(".0", ""));
                } else {
                    tv_red_package.setText("-￥" + redPackage);
                }

                LogUtils.e("redPackage:" + redPackage);
                setAmout(redPackage);
            }
        }

        tv_privilegeText.setText(data.getPrivilegeText());

        tv_storename.setText(data.getStoreName());

        tv_coursename.setText(data.getCourseName());

        // An empty grade hides its row instead of showing only the label.
        if (TextUtils.isEmpty(data.getGrade())) {
            tv_garde.setVisibility(View.GONE);
        } else {
            tv_garde.setText("规格：" + data.getGrade());
        }

        // A null packet list is replaced so the sentinel can still be appended and the adapter
        // built.
        if (redpackets == null) {
            redpackets = new ArrayList<Redpacket>();
        }
        // 列表末尾追加“不使用红包”选项
        Redpacket redpacketend = new Redpacket();
        redpacketend.setId(-1);
        redpackets.add(redpacketend);
        // A new adapter is built on every setData over the freshly extended list.
        popRedPackageAdapter = new PopRedPackageAdapter(mContext, redpackets);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pull-to-refresh flag is passed straight to the presenter, which delivers to setData
        // or the error view.
        presenter.fenchSubmitOreder(courseId, coursePriceId, pullToRefresh);
    }

    @Override
    public void createOrederSucc(OrderCourse orderCourse) {
        // Closes the loading dialog shown while the order was being created, and lets a new order
        // be submitted.
        mDialog.dismiss();
        isflBuy = true;
        Intent intent = new Intent(mContext, OrederCommitAcitvity.class);
        // The pay-way selection decides both isPartPay and the tag the next screen receives.
        intent.putExtra("orderNo", orderCourse);
        intent.putExtra("isPartPay", iv_pay_way.isSelected());
        if (iv_pay_way.isSelected()) {
            intent.putExtra("tag", balance);
        } else {
            intent.putExtra("tag", "all");
        }

        NavUtils.toActivity(mContext, intent);
        // Only when opened with tag "myOrder" does this screen close after navigating; otherwise
        // it stays on the back stack.
        if ("myOrder".equals(Tag)) {
            finish();
        }
    }

    @Override
    public void showError() {
        // Switches the content, loading and error layers by hand and re-enables buying, so a
        // failed create can be retried.
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        isflBuy = true;
    }


    @Override
    public void showDialog(String message) {
        // The dialog and its view are created on first call and reused by later calls.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }
        if (mDialogView == null) {
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText(message);
        }
        mDialog.showCenter(mDialogView);
    }

    /**
     * 选择红包
     */
    @OnClick(R.id.ll_red_package)
    public void ll_red_package() {
        showRedPackageDialog();
    }

    /**
     * Opens the red packet picker from the bottom, inflating the view and wiring the list only on
     * the first call.
     */
    public void showRedPackageDialog() {
        if (pickerDialog == null) {
            pickerDialog = new PickerDialog(this);
        }

        if (dialogPickerView == null) {
            dialogPickerView = LayoutInflater.from(this).inflate(R.layout.pop_red_package, null);
            ListView lv_redpackage =
                    (ListView) dialogPickerView.findViewById(R.id.lv_redpackage);
            lv_redpackage.setAdapter(popRedPackageAdapter);
            lv_redpackage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes redpackets, whose last entry is the id -1 sentinel for "no
                    // red packet".
                    redpacket = redpackets.get(position);
                    // Every entry is cleared first so that only the entry marked afterwards stays
                    // selected.
                    for (int i = 0; i < redpackets.size(); i++) {
                        redpackets.get(i).setIsSelect(false);
                    }
                    // The sentinel restores the undiscounted amounts and sets the deduction back
                    // to 0.
                    if (redpacket.getId() == -1) {
                        MyActualAmount = data.getActualAmount();

                        tv_red_package.setText("");
                        tv_red_package_name.setText("不使用红包");


                        if (data.getPrivilege().endsWith(".0")) {
                            tv_actualAmount.setText("￥" + data.getActualAmount().replace(".0", ""));
                        } else {
                            tv_actualAmount.setText("￥" + data.getActualAmount());
                        }
                        if (data.getPrivilege().endsWith(".0")) {
                            tv_spare.setText("￥" + data.getSpare().replace(".0", ""));
                        } else {
                            tv_spare.setText("￥" + data.getSpare());
                        }

                        redPackage = 0;
                        LogUtils.e("redPackage:" + redPackage);
                        setAmout(redPackage);
                    } else {
                        // Same capping rule as in setData: deduct amount times ratio when the
                        // balance covers it, otherwise the whole balance.
                        if ((Float.valueOf(data.getAmount()) * (redpacket.getRatio())) <= redpacket.getBalance()) {
                            MyActualAmount = "" + (Float.valueOf(data.getActualAmount()) - Float.valueOf(data.getAmount()) * (redpacket.getRatio()));
                            DecimalFormat decimalFormat = new DecimalFormat("#.#");
                            String MySpare = decimalFormat.format(Float.valueOf(data.getSpare()) - Float.valueOf(data.getAmount()) * (redpacket.getRatio()));
                            if (MyActualAmount.endsWith(".0")) {
                                tv_actualAmount.setText("￥" + MyActualAmount.replace(".0", ""));
                            } else {
                                tv_actualAmount.setText("￥" + MyActualAmount);
                            }
                            if (MySpare.endsWith(".0")) {
                                tv_spare.setText("￥" + MySpare.replace(".0", ""));
                            } else {
                                tv_spare.setText("￥" + MySpare);
                            }

                            redPackage = Float.parseFloat("" + (Float.valueOf(data.getAmount()) * (redpacket.getRatio())));
                            if ((redPackage + "").endsWith(".0")) {
                                tv_red_package.setText("-￥" + (redPackage + "").replace(".0", ""));
                            } else {
                                tv_red_package.setText("-￥" + redPackage);
                            }

                            LogUtils.e("redPackage:" + redPackage);
                            setAmout(redPackage);


                        } else {
                            MyActualAmount = "" + (Float.valueOf(data.getActualAmount()) - redpacket.getBalance());
                            DecimalFormat decimalFormat = new DecimalFormat("#.#");
                            String MySpare = decimalFormat.format(Float.valueOf(data.getSpare()) - redpacket.getBalance());
                            if (MyActualAmount.endsWith(".0")) {
                                tv_actualAmount.setText("￥" + MyActualAmount.replace(".0", ""));
                            } else {
                                tv_actualAmount.setText("￥" + MyActualAmount);
                            }
                            if (MySpare.endsWith(".0")) {
                                tv_spare.setText("￥" + MySpare.replace(".0", ""));
                            } else {
                                tv_spare.setText("￥" + MySpare);
                            }

                            redPackage = Float.parseFloat("" + redpacket.getBalance());
                            if ((redPackage + "").endsWith(".0")) {
                                tv_red_package.setText("-￥" + (redPackage + "").replace(".0", ""));
                            } else {
                                tv_red_package.setText("-￥" + redPackage);
                            }

                            LogUtils.e("redPackage:" + redPackage);
                            setAmout(redPackage);
                        }

                        tv_red_package_name.setText(redpacket.getTitle());
                    }
                    // Marks the chosen entry, sentinel included, and refreshes the list so the
                    // picker shows it next time.
                    redpacket.setIsSelect(true);
                    popRedPackageAdapter.notifyDataSetChanged();
                    pickerDialog.dismiss();
                }
            });
            // Cancel only closes the picker; selection and totals stay unchanged.
            Button btnCancel = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                }
            });
        }

        pickerDialog.showBottom(dialogPickerView);
    }

    /**
     * Recomputes the bottom total and actual amount for the current pay-way state, given the
     * deduction to subtract from the response's actual amount.
     */
    private void setAmout(Float redPackageValue) {
        // Full payment: the bottom total is the actual amount less the deduction, e.g. 180 minus
        // 20 gives "160", and 180 minus 12.5 gives "167.5" through the two-decimal format.
        if (!iv_pay_way.isSelected()) {
            balance = "Balance";
            ll_earnest_way.setVisibility(View.GONE);
            if (((Float.parseFloat(data.getActualAmount()) - (redPackageValue)) + "").endsWith(".0")) {
                tv_earnest_bottom.setText("￥" + ((Float.parseFloat(data.getActualAmount()) - redPackageValue) + "").replace(".0", ""));
            } else {
                tv_earnest_bottom.setText("￥" + new DecimalFormat("#.##").format(Float.parseFloat(data.getActualAmount()) - redPackageValue));
            }
            if (((Float.parseFloat(data.getActualAmount()) - (redPackageValue)) + "").endsWith(".0")) {
                tv_actualAmount.setText("￥" + ((Float.parseFloat(data.getActualAmount()) - redPackageValue) + "").replace(".0", ""));
            } else {
                tv_actualAmount.setText("￥" + new DecimalFormat("#.##").format(Float.parseFloat(data.getActualAmount()) - redPackageValue));
            }
        } else {

            // Pay way selected: the deposit breakdown is shown and the bottom total shows the
            // earnest instead, while the actual amount still has the deduction subtracted.
            balance = "";
            ll_earnest_way.setVisibility(View.VISIBLE);

            if ((data.getEarnest() + "").endsWith(".0")) {
                tv_earnest_bottom.setText("￥" + (data.getEarnest() + "").replace(".0", ""));
            } else {
                tv_earnest_bottom.setText("￥" + data.getEarnest());
            }
            if (((Float.parseFloat(data.getActualAmount()) - (redPackageValue)) + "").endsWith(".0")) {
                tv_actualAmount.setText("￥" + ((Float.parseFloat(data.getActualAmount()) - redPackageValue) + "").replace(".0", ""));
            } else {
                tv_actualAmount.setText("￥" + new DecimalFormat("#.##").format(Float.parseFloat(data.getActualAmount()) - redPackageValue));
            }
            String spare = "" + (Float.valueOf(data.getSpare()));
        }
    }
}
