/*
 * Collects a home address and a child's birthday for a new user, saves them as a User through
 * SPUtil and opens MainActivity. Typing in edtSearch runs an AMap POI keyword search scoped to the
 * city shown in tvCity, and the results fill rvSearchAddress; tapping one becomes mCurrentAddress
 * and turns off searching through canKeyword until the field is emptied. The birthday and city
 * pickers are built lazily inside mhandler, which receives message 0 or 1 half a second after the
 * keyboard is closed. The city list is read from AreaDao in onCreate and is needed by both the
 * city picker and the save step. The activity registers with EventBus in onCreate to finish on
 * CloseAppEvent and unregisters in onDestroy.
 */
package com.drabevik.tongxue.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.net.NetworkUtils;
import com.drabevik.tongxue.ui.adapter.PoiAdapter;
import com.drabevik.tongxue.ui.message.CloseAppEvent;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.tubb.common.BaseActivity;
import com.tubb.common.ClearableEditText;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own TextWatcher, so edtSearch edits arrive in onTextChanged below.
 */
public class NewUserDateilActivity extends BaseActivity implements TextWatcher
{
    @Bind(R.id.tvCity)
    TextView             tvCity;

    @Bind(R.id.tv_gomain)
    TextView             tv_gomain;

    @Bind(R.id.tv_yes)
    TextView             tv_yes;

    @Bind(R.id.ll_child)
    LinearLayout         ll_child;

    @Bind(R.id.tv_child)
    TextView             tv_child;

    @Bind(R.id.edtSearch)
    ClearableEditText    edtSearch;

    @Bind(R.id.rvSearchAddress)
    RecyclerView         rvSearchAddress;

    @Bind(R.id.ll_address)
    LinearLayout         ll_address;

    @Bind(R.id.ll_address_city)
    LinearLayout         ll_address_city;

    @Bind(R.id.view)
    View                 view;

    /**
     * Set only when a search result is tapped; saving is refused while it is null, and its city id
     * and name are overwritten at save time when tvCity matches a known city.
     */
    Address              mCurrentAddress;

    PoiAdapter           mSearchPoiAdapter;

    /**
     * Rebuilt from citys on every cityClick, in the same order as citys.
     */
    private List<String> cityNames;

    private List<Area>   citys;                                                                                                                               // 城市列表

    /**
     * Dialog for the city picker, created on the first message 1 and reused afterwards.
     */
    private PickerDialog mAppointTimeFirstPickerDialog;

    private View         appointTimeFirstDialogPickerView;

    /**
     * Dialog for the birthday picker, created on the first message 0 and reused afterwards.
     */
    private PickerDialog mBirthdayPickerDialog;

    private View         birthdayPickerView;

    /**
     * Handed to PoiAdapter at construction; the search callback clears and refills this list in
     * place before notifyDataSetChanged, and the result click handler indexes into it by row
     * position.
     */
    private List<Address> searchAddressList = new ArrayList<>();

    /**
     * Cleared right before a picked result is written into edtSearch, so that the resulting text
     * change hides the list instead of searching again; it is set back to true once the field
     * becomes empty.
     */
    private boolean       canKeyword        = true;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity. Message 0 shows the birthday picker and message 1 shows the city
     * picker.
     */
    Handler               mhandler          = new Handler()
                                            {
                                                @Override
                                                public void handleMessage(Message msg)
                                                {
                                                    switch(msg.what)
                                                    {
                                                        case 0:// 宝宝生日
                                                            if(mBirthdayPickerDialog == null)
                                                            {
                                                                mBirthdayPickerDialog = new PickerDialog(NewUserDateilActivity.this);
                                                            }
                                                            // The picker view and its button listeners are set
                                                            // up only once, so every later opening reuses the
                                                            // same DatePicker and keeps its last selection.
                                                            if(birthdayPickerView == null)
                                                            {
                                                                birthdayPickerView = LayoutInflater.from(NewUserDateilActivity.this).inflate(R.layout.dialog_date_picker,
                                                                        null);
                                                                final PickerView pvYear = (PickerView) birthdayPickerView.findViewById(R.id.pvYear);
                                                                final PickerView pvMonth = (PickerView) birthdayPickerView.findViewById(R.id.pvMonth);
                                                                final PickerView pvDay = (PickerView) birthdayPickerView.findViewById(R.id.pvDay);
                                                                final DatePicker datePicker = new DatePicker(pvYear,pvMonth,pvDay);
                                                                // Passes 2000 and the current calendar year to
                                                                // DatePicker.start as the year bounds of the picker.
                                                                datePicker.start(2000, Calendar.getInstance().get(Calendar.YEAR));

                                                                birthdayPickerView.findViewById(R.id.tvDatePickerNo).setOnClickListener(new View.OnClickListener()
                                                                {
                                                                    @Override
                                                                    public void onClick(View v)
                                                                    {
                                                                        mBirthdayPickerDialog.dismiss();
                                                                    }
                                                                });
                                                                birthdayPickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener()
                                                                {
                                                                    @Override
                                                                    public void onClick(View v)
                                                                    {
                                                                        // The formatted date goes into tv_child, which the
                                                                        // save button later reads back as the child's
                                                                        // birthday.
                                                                        tv_child.setText(DateUtils.formatDate(datePicker.getSelectedYear(),datePicker.getSelectedMonth(),datePicker.getSelectedDay()));
                                                                        mBirthdayPickerDialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                            mBirthdayPickerDialog.showBottom(birthdayPickerView);
                                                            break;
                                                        case 1:// 城市
                                                            if(mAppointTimeFirstPickerDialog == null)
                                                            {
                                                                mAppointTimeFirstPickerDialog = new PickerDialog(NewUserDateilActivity.this);
                                                            }
                                                            // Because this view is inflated only once, setData
                                                            // runs only on the first opening, with the cityNames
                                                            // list that existed at that moment.
                                                            if(appointTimeFirstDialogPickerView == null)
                                                            {
                                                                appointTimeFirstDialogPickerView = LayoutInflater.from(NewUserDateilActivity.this).inflate(
                                                                        R.layout.dialog_one_item_picker, null);
                                                                PickerView pvFirst = (PickerView) appointTimeFirstDialogPickerView.findViewById(R.id.pvFirst);
                                                                pvFirst.setData(cityNames);
                                                                final PickerView finalPvFirst = pvFirst;
                                                                appointTimeFirstDialogPickerView.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener()
                                                                {
                                                                    @Override
                                                                    public void onClick(View v)
                                                                    {
                                                                        // The chosen name goes into tvCity, which later
                                                                        // scopes the POI search and is matched against citys
                                                                        // when saving.
                                                                        String first = finalPvFirst.getCurrentItem();
                                                                        tvCity.setText(first);
                                                                        mAppointTimeFirstPickerDialog.dismiss();
                                                                    }
                                                                });
                                                                appointTimeFirstDialogPickerView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener()
                                                                {
                                                                    @Override
                                                                    public void onClick(View v)
                                                                    {
                                                                        mAppointTimeFirstPickerDialog.dismiss();
                                                                    }
                                                                });
                                                            }
                                                            mAppointTimeFirstPickerDialog.showBottom(appointTimeFirstDialogPickerView);
                                                            break;
                                                    }
                                                }
                                            };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newuserdateil);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ViewGroup vp = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        AreaDao dao = new AreaDao();
        // Loaded synchronously here; cityClick and the save button both loop over it, so it has to
        // be loaded before either can run.
        citys = dao.findCities();
        // Prefills the birthday with today's date from DateUtils, so the field starts non-empty.
        String str = DateUtils.getCurrentDateLine();
        tv_child.setText(str);
        tv_yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The address is checked before the birthday, so the user is asked for a search
                // result first.
                if(mCurrentAddress == null)
                {
                    ToastUtils.show(NewUserDateilActivity.this, "请填写家庭住址");
                }
                else if(TextUtils.isEmpty(tv_child.getText().toString()))
                {
                    ToastUtils.show(NewUserDateilActivity.this, "请填写宝宝生日");
                }
                else
                {
                    Area mCity = null;
                    // Compares the tvCity text with each area name; on duplicate names the last
                    // match wins, and if tvCity is empty or nothing matches mCity stays null and
                    // the address keeps its existing city fields.
                    for(Area area : citys)
                    {
                        if( !TextUtils.isEmpty(tvCity.getText().toString()) && tvCity.getText().toString().equals(area.getName()))
                        {
                            mCity = area;
                        }
                    }

                    // The saved User always holds exactly one address and one child, whose
                    // birthday is the raw tv_child text.
                    User mUser = new User();
                    if(mCity != null)
                    {
                        mCurrentAddress.setCityId(mCity.getAreaId());
                        mCurrentAddress.setCityName(mCity.getName());
                    }
                    List<Address> mAddressList = new ArrayList<>();
                    mAddressList.add(mCurrentAddress);
                    mUser.setAddresses(mAddressList);

                    List<Child> mChilds = new ArrayList<>();
                    Child mChild = new Child();
                    mChild.setBirthday(tv_child.getText().toString());
                    mChilds.add(mChild);
                    mUser.setChilds(mChilds);
                    // The user is stored before navigating; this activity itself is not finished
                    // here.
                    SPUtil.saveNewUser(NewUserDateilActivity.this, mUser);
                    NavUtils.toActivity(NewUserDateilActivity.this, MainActivity.class);
                }
            }
        });
        // Goes straight to MainActivity without saving anything.
        tv_gomain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NavUtils.toActivity(NewUserDateilActivity.this, MainActivity.class);
            }
        });

        edtSearch.addTextChangedListener(this);
        // When the field gains focus, a down event and an up event at coordinate (0,0), both
        // stamped with the current uptime, are dispatched directly to the field 500 ms later.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(final View view, boolean b)
            {
                if(b)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        }
                    }, 500);

                }
            }
        });
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(this));
        mSearchPoiAdapter = new PoiAdapter(searchAddressList);
        mSearchPoiAdapter.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getChildPosition turns the tapped row view into its adapter position, which
                // indexes searchAddressList.
                Address item = searchAddressList.get(rvSearchAddress.getChildPosition(v));
                mCurrentAddress = item;
                // Must come before setText: the text change fired by setText reaches
                // onTextChanged, which then hides the list instead of starting a new search.
                canKeyword = false;
                edtSearch.setText(item.getRoadname());
                // Moves the cursor to the end of the inserted road name.
                Selection.setSelection(edtSearch.getEditableText(), edtSearch.getEditableText().length());
                UIUtils.closeKeyBox(NewUserDateilActivity.this);
                rvSearchAddress.setVisibility(View.GONE);
            }
        });
        rvSearchAddress.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Dragging the result list closes the keyboard; returning false leaves the touch
                // to RecyclerView, so scrolling still works.
                if(motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                {
                    UIUtils.closeKeyBox(NewUserDateilActivity.this);
                }
                return false;
            }
        });
        rvSearchAddress.setAdapter(mSearchPoiAdapter);
        edtSearch.addTextChangedListener(this);
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(final View view, boolean b)
            {
                if(b)
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        }
                    }, 500);

                }
            }
        });
    }

    /**
     * Runs through the binder's debounced listeners on tv_child and ll_child; the keyboard is
     * closed first and the picker shows 500 ms later through message 0.
     */
    @OnClick({ R.id.tv_child, R.id.ll_child })
    public void babyBirthdayClick()
    {
        UIUtils.closeKeyBox(this);
        mhandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * greenrobot EventBus calls this onEvent method when a CloseAppEvent is posted while the
     * activity is registered.
     */
    public void onEvent(CloseAppEvent event)
    {
        finish();
    }

    @OnClick({ R.id.tvCity, R.id.ll_address_city })
    public void cityClick()
    {
        UIUtils.closeKeyBox(this);
        // Copies names in citys order, so position i in the picker matches citys.get(i).
        cityNames = new ArrayList<>(citys.size());
        for(int i = 0; i < citys.size(); i++)
            cityNames.add(citys.get(i).getName());
        mhandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in onCreate, so a finished activity no longer receives
        // CloseAppEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {

    }

    /**
     * Runs on every edit of edtSearch. When the network check fails it shows a toast and returns
     * without changing the result list or canKeyword.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        if( !NetworkUtils.isNetwkAvailable(this))
        {
            Toast.makeText(this, getResources().getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // Trimmed before use; a blank or whitespace-only entry counts as empty and takes the final
        // branch, which hides the list and turns searching back on.
        String question = charSequence.toString().trim();
        try
        {
            if( !TextUtils.isEmpty(question))
            {
                if(canKeyword)
                {
                    String newText = question;
                    // Prefixes the city name unless the query already starts with it, e.g. city
                    // "Hangzhou" with typed "West Lake" searches "HangzhouWest Lake", while typed
                    // "Hangzhou Station" is kept as is; with an empty tvCity, startsWith("") is
                    // true and the query is unchanged.
                    if( !newText.startsWith(tvCity.getText().toString()))
                    {
                        newText = tvCity.getText().toString() + newText;
                    }

                    // The empty second argument leaves the category open, and the city text is
                    // passed as the search city.
                    PoiSearch.Query query = new PoiSearch.Query(newText, "", tvCity.getText().toString());
                    LogUtils.e("mResultCity.getName():" + tvCity.getText().toString());
                    // Asks for the first page, page 0, with up to 20 results.
                    query.setPageSize(20);
                    query.setPageNum(0);

                    PoiSearch poiSearch = new PoiSearch(this, query);
                    // Each keystroke starts a separate search, and the results of whichever
                    // callback runs last are the ones left in the list.
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener()
                    {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int code)
                        {
                            LogUtils.e("code:" + code + "poiResult:" + poiResult);
                            // The list is shown even when the search fails; in that case it was
                            // just cleared and stays empty.
                            rvSearchAddress.setVisibility(View.VISIBLE);
                            searchAddressList.clear();
                            // Only code 0 fills the list; any other code leaves it empty.
                            if(code == 0)
                            {
                                for(int i = 0; i < poiResult.getPois().size(); i++)
                                {
                                    PoiItem tip = poiResult.getPois().get(i);
                                    LogUtils.e("tip" + i + ":" + tip.toString());
                                    Address address = new Address();
                                    // Latitude and longitude are stored as strings by
                                    // concatenating them with an empty string.
                                    address.setLatitude("" + tip.getLatLonPoint().getLatitude());
                                    address.setLongitude("" + tip.getLatLonPoint().getLongitude());
                                    address.setRoadname(tip.getTitle());
                                    address.setDetailAddress(tip.getSnippet());
                                    searchAddressList.add(address);
                                }
                            }
                            mSearchPoiAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i)
                        {

                        }
                    });
                    // Returns at once; results arrive later through onPoiSearched.
                    poiSearch.searchPOIAsyn(); // 异步搜索
                }
                else
                {
                    rvSearchAddress.setVisibility(View.GONE);
                }
            }
            else
            {
                rvSearchAddress.setVisibility(View.GONE);
                // Emptying the field re-enables searching after a result was picked.
                canKeyword = true;
            }
        }
        catch(Exception e)
        {
            // Exceptions from building or starting the search are only logged, so the list keeps
            // its previous state.
            LogUtils.i(e);
        }
    }

    @Override
    public void afterTextChanged(Editable editable)
    {

    }
}
