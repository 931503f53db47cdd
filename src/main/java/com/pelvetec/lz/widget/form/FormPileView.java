/*
 * A form row for entering a road stake position as two text fields, a kilometre part and a metre
 * part, which getPile joins into a "K…+…" string and getPileM turns into an integer through
 * MapUtils. init inflates the layout, reads the styled attributes, and wires edit and focus
 * listeners that forward to the two optional callbacks. The validation methods show toasts, and
 * isFillIn also switches on the red hint state that hintUiByFill clears as soon as text is typed.
 * The setPile overloads load a value, choose between the editable fields and a read-only text, and
 * record the baseline that isModify compares against.
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.PatternUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormPileView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private TextView tvTitle;
    private ImageView ivLine;
    private CustomEditext etPileKm, etPileM;
    private View view;
    /**
     * modifyDefaultValue holds the getPile() result captured at the end of each setPile call. It
     * starts empty, so a view that was never set counts as modified once either field has text.
     */
    private String title,modifyDefaultValue="";
    /**
     * isRedHint is only set here and never reassigned in this class, so in practice underlineColor
     * alone gates hintUiByFill.
     */
    private boolean isRequired, isShowUnderscore,isRedHint=true;
    /**
     * Tracks whether the red error state is currently shown, so hintUiByFill changes the UI only
     * on a real state change.
     */
    private boolean nowRedHint=false;
    private TextView tvRedHint,tvValue,tvScopeHint;
    private Group groupPile;

    private OnPileChangeListener onPileChangeListener;
    /**
     * Caches the underline's original background the first time an isFillIn overload runs. Until
     * then hintUiByFill returns early, which keeps it from ever restoring a null background.
     */
    private Drawable underlineColor=null;
    /**
     * Ancestor scroll view, looked up once by the first failing isFillIn(String) and reused
     * afterwards.
     */
    private NestedScrollView scrollView = null;

    public void setOnFoucsChangeListener(OnFoucsChangeListener onFoucsChangeListener) {
        this.onFoucsChangeListener = onFoucsChangeListener;
    }

    private OnFoucsChangeListener onFoucsChangeListener;

    /**
     * Only this constructor calls init; the other two delegate here with a null attribute set or a
     * zero style.
     */
    public FormPileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public FormPileView(Context context) {
        this(context, null, 0);

    }

    public FormPileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_pile_view, this);
        inifindView();

        // Attributes are read by styleable index: 5 title, 3 required, 4 underscore shown (default
        // true), 2 background (default white), and 1 and 0 for left and right padding (default
        // qb_px_16).
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormPileView, defStyleAttr, 0);
        title = typedArray.getString(5);
        isRequired = typedArray.getBoolean(3, false);
        isShowUnderscore = typedArray.getBoolean(4, true);
        setBackgroundResource(typedArray.getResourceId(2, R.color.white));
        setPadding(typedArray.getDimensionPixelOffset(1, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0, typedArray.getDimensionPixelOffset(0, (int) CommonUtils.getResDimen(R.dimen.qb_px_16)), 0);
        // initView must run after the attributes are read because it uses title, isRequired and
        // isShowUnderscore.
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        etPileKm = view.findViewById(R.id.et_pile_km);
        etPileM = view.findViewById(R.id.et_pile_m);
        ivLine = view.findViewById(R.id.line);
        tvValue = view.findViewById(R.id.tv_value);
        groupPile = view.findViewById(R.id.group_pile);
        tvScopeHint = view.findViewById(R.id.tv_scope_hint);
        tvRedHint = view.findViewById(R.id.tv_red_hint);

    }

    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        requiredEdit(isRequired);

        ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);

        etPileKm.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View et, String s) {
                // Any non-empty input clears the red hint. The callback value comes from getPileM,
                // so it is null when both fields are empty.
                if (!s.isEmpty()) hintUiByFill(true,"");
                if(onPileChangeListener!=null){
                    onPileChangeListener.onPileChange(etPileKm,getPileM());
                }
            }
        });

        etPileM.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View et, String s) {
                if (!s.isEmpty()) hintUiByFill(true,"");
                // Metre edits are not reported while the km field is empty, even though getPile
                // would treat km as 0.
                if(etPileKm.getText().toString().isEmpty()) return;
                if(onPileChangeListener!=null){
                    onPileChangeListener.onPileChange(etPileM,getPileM());
                }
            }
        });

        etPileKm.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(onFoucsChangeListener!=null){
                    // Reports km focus, metre focus and whether either field is focused. The
                    // changed field's state comes from the hasFocus argument.
                    onFoucsChangeListener.onFoucsChange(v,hasFocus,etPileM.hasFocus(),hasFocus||etPileM.hasFocus());
                }
            }
        });
        etPileM.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(onFoucsChangeListener!=null){
                    onFoucsChangeListener.onFoucsChange(v,etPileKm.hasFocus(),hasFocus,etPileKm.hasFocus()||hasFocus);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    public boolean isFocus() {
        return etPileKm.hasFocus() || etPileM.hasFocus();
    }



    /**
     * 判断是否已经填充,toast和小红色文字提示
     * @return
     */
    public boolean isFillIn() {
        return isFillIn(CommonUtils.getResString(R.string.please_fill_pile));
    }

    /**
     * 判断是否已经填充不显示Toast
     * @return
     */
    public boolean isFillInNoHint(){
        // Passes when either field has non-space text. No toast is shown and the red hint is not
        // touched.
        return !etPileKm.getText().toString().replace(" ","").isEmpty()||!etPileM.getText().toString().replace(" ","").isEmpty();
    }


    public  boolean isFillIn(String hintMsg) {
        if(underlineColor==null){
            underlineColor=ivLine.getBackground();
        }
        // Fails only when both fields are blank once spaces are removed. For example, km "3" with
        // an empty metre field passes.
        if (etPileKm.getText().toString().replace(" ","").isEmpty()&&etPileM.getText().toString().replace(" ","").isEmpty()) {
            ToastUtil.showInfo(getContext(), hintMsg);
            hintUiByFill(false,hintMsg);
            if(scrollView==null){
                // If no ancestor scroll view is found, the field is not scrolled into view, but
                // the toast and hint still appear.
                scrollView = FormUtils.getPrantNScrollView(this);
            }
            if(scrollView!=null) scrollView(scrollView);
            return false;
        }
        return true;
    }

    /**
     * 判断是否已经填充,toast和小红色文字提示
     *
     * @param nsv
     * @param hintMsg
     * @return
     */
    public  boolean isFillIn(NestedScrollView nsv, String hintMsg) {
        if(underlineColor==null){
            underlineColor=ivLine.getBackground();
        }
        if (etPileKm.getText().toString().replace(" ","").isEmpty()&&etPileM.getText().toString().replace(" ","").isEmpty()) {
            ToastUtil.showInfo(getContext(), hintMsg);
            hintUiByFill(false,hintMsg);
            // Unlike the other overload, nsv is used directly and must not be null.
            scrollView(nsv);
            return false;
        }
        return true;
    }

    /***
     * 滚动界面到本控件位置
     *
     * @param nsv
     */
    private void scrollView(NestedScrollView nsv) {
        // getTop is measured within the direct parent, so the scroll offset matches this view only
        // when that parent is the scroll content.
        int t = getTop();
        nsv.smoothScrollTo(0, t);
    }


    /***
     * 根据输入是否为空处理界面
     * @param isFill 是否已填写
     */
    public  void hintUiByFill(boolean isFill,String hintMsg) {
        if (!isRedHint||underlineColor==null) return;
        // Repeated calls in the same state do nothing, so a hint that is already visible keeps its
        // first message.
        if(isFill&&nowRedHint){
            nowRedHint=false;
            // Restoring respects isShowUnderscore, while the error branch below forces the line
            // visible so the red line always shows.
            ivLine.setVisibility(isShowUnderscore ? View.VISIBLE : View.GONE);
            ivLine.setBackground(underlineColor);
            tvRedHint.setVisibility(View.GONE);
        }else if(!isFill&&!nowRedHint){
            nowRedHint=true;
            ivLine.setVisibility(View.VISIBLE);
            tvRedHint.setText(hintMsg);
            tvRedHint.setVisibility(View.VISIBLE);
            ivLine.setBackgroundResource(R.color.color_E54857);
        }
    }



    /***
     * * 校验桩号格式k1+400
     * @return
     */
    public boolean pileFormatVerify() {
        // Each field is matched separately against the same pattern, and both must match.
        Pattern p2 = Pattern.compile(PatternUtils.stakeMarkPattern2);
        Matcher m1 = p2.matcher(etPileKm.getText().toString());
        Matcher m2 = p2.matcher(etPileM.getText().toString());


        if (m1.matches()&&m2.matches()) return true;

        ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.the_station_number_format_is_entered_incorrectly_for_example)+"k1+400", Toast.LENGTH_SHORT);
        return false;
    }

    /**
     * 校验桩号是否超出公路里程范围
     * @param startPile
     * @param endPile
     * @return
     */
    public boolean pileWhetherOutRange(String startPile, String endPile) {
        // The range check gets the combined "K…" string from getPile, which is empty when both
        // fields are empty.
        if (MapUtils.isOutRange(startPile, endPile, getPile())) {
            ToastUtil.showError(getContext(), CommonUtils.getResString(R.string.stake_number_is_out_of_range_the_chain_number_range_of_the_selected_road_section_is_in)+MapUtils.pileFormat(startPile)+ CommonUtils.getResString(R.string.to)+MapUtils.pileFormat(endPile)+ CommonUtils.getResString(R.string.between), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 获取 KX 或者 KX+XXX 类型的数据，均未填写时返回空字符串
     *
     * @return 桩号
     */
    public String getPile() {
        if(etPileKm.getText().toString().isEmpty()&&etPileM.getText().toString().isEmpty()){
            return "";
        }
        // Examples: km "12", metre "400" gives "K12+400"; km "", metre "50" gives "K0+50"; km "3",
        // metre "000" gives "K3" because metre text made only of zeros is dropped; metre "050"
        // stays "+050".
        return "K" + (etPileKm.getText().toString().isEmpty() ? "0" : etPileKm.getText().toString()) +
                ((etPileM.getText().toString().isEmpty()||etPileM.getText().toString().replace("0","").isEmpty()) ? "" : ("+" + etPileM.getText().toString()));
    }

    public Integer getPileM(){
        String pile=getPile();
        // Null means both fields are empty.
        if(TextUtils.isEmpty(pile)) return null;
        return MapUtils.pileFStringToFloat(pile);
    }

    public String getPileKMStr(){
        String pile=getPile();
        if(TextUtils.isEmpty(pile)) return null;
        // Round-trips through the integer value, so the returned string is MapUtils's formatting,
        // not the raw field text.
        return MapUtils.pileFloatToFString(getPileM());
    }


    public void isShowUnderscore(boolean isShow) {
        isShowUnderscore = isShow;
        ivLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    /**
     * 设置桩号值，并设置是否可以编辑
     *
     * @param pileStr 桩号，不用带k
     * @param isEnter 是否可以编辑
     */
    public void setPile(String pileStr, boolean isEnter) {
        if (TextUtils.isEmpty(pileStr)) {
            etPileKm.setText("");
            etPileM.setText("");
            tvValue.setText("-");
        } else {
            // The split result is indexed at 0 and 1, so it must have at least two elements.
            String[] piles = MapUtils.pileJiaHaoSplit(pileStr);
            etPileKm.setText(piles[0]);
            etPileM.setText(piles[1]);
            // The read-only text shows the joined form built from the fields just set.
            tvValue.setText(getPile());
        }


        etPileKm.setEnabled(isEnter);
        etPileM.setEnabled(isEnter);
        // Editable mode shows the field group; read-only mode hides it and shows tvValue instead.
        groupPile.setVisibility(isEnter?VISIBLE:GONE);
        tvValue.setVisibility(isEnter?GONE:VISIBLE);
        // The baseline is taken after the fields are filled, so isModify is false right after this
        // call.
        modifyDefaultValue=getPile();
    }

    /**
     * 设置桩号值，并设置是否可以编辑
     *
     * @param pileStr 桩号，单位为米
     * @param isEnter 是否可以编辑
     */
    public void setPile(Integer pileStr, boolean isEnter) {
        if (pileStr==null) {
            etPileKm.setText("");
            etPileM.setText("");
            tvValue.setText("-");
        } else {
            // Splits the integer into thousands and remainder: 12400 gives "12" and "400", and
            // 12005 gives "12" and "5", so getPile reads "K12+5".
            etPileKm.setText("" + (pileStr / 1000));
            etPileM.setText("" + (pileStr % 1000));
            tvValue.setText(getPile());
        }

        etPileKm.setEnabled(isEnter);
        etPileM.setEnabled(isEnter);

        groupPile.setVisibility(isEnter?VISIBLE:GONE);
        tvValue.setVisibility(isEnter?GONE:VISIBLE);

        modifyDefaultValue=getPile();
    }

    /**
     * Unlike the other overloads, this one leaves tvValue and the group/read-only visibility
     * unchanged.
     */
    public void setPile(String pileK,String pileM, boolean isEnter) {
        etPileKm.setText( pileK);
        etPileM.setText( pileM);
        etPileKm.setEnabled(isEnter);
        etPileM.setEnabled(isEnter);
        modifyDefaultValue=getPile();
    }
    public void cleanHint() {
        etPileKm.setHint("");
        etPileM.setHint("");
    }

    /***
     * * 校验桩号是否超出公路里程
     * @return
     */
    public boolean pileWhetherOutRangeNoHint(String startPile,String endPile) {
        return !MapUtils.isOutRange(startPile,endPile, getPile());
    }

    /**
     * 判断是否做出修改了值
     * @return
     */
    public boolean isModify(){
        // For example, after setPile(12400, true), changing the metre field to "500" makes getPile
        // "K12+500" and this returns true.
        return !modifyDefaultValue.equals(getPile());
    }

    /***
     * 根据值判断是否设置可编辑
     * @return 按照空可编辑的原则 返回是否设置可编辑
     */
    public boolean enterByValueEmpty(){
        // The fields become editable only when no value is present.
        boolean isEnter=getPileM()==null;
        setEnter(isEnter);
        return isEnter;
    }

    /**
     * 是否是编辑,代表是否是可以编辑
     * @param isEnter
     */
    public void setEnter( boolean isEnter) {
        etPileKm.setEnabled(isEnter);
        etPileM.setEnabled(isEnter);
    }

    /**
     * 是否是编辑框，是否显示下画线
     * @param isEnter
     * @param isShowUnderscore
     */
    public void setEnter( boolean isEnter,boolean isShowUnderscore) {
        etPileKm.setEnabled(isEnter);
        etPileM.setEnabled(isEnter);
        // The underline is shown or hidden without updating the isShowUnderscore field, which
        // hintUiByFill later reads.
        ivLine.setVisibility(isShowUnderscore?VISIBLE:GONE);
    }

    public void requiredEdit(boolean isRequired) {
        // Index 2 is the right-hand compound drawable; true means no required icon is attached
        // yet, so repeated calls do not stack or reload it.
        boolean isApperanc = tvTitle.getCompoundDrawables()[2] == null;
        if (isRequired) {
            if (isApperanc) {
                Drawable requiredIcon = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
                // setCompoundDrawables uses the drawable's own bounds, so they are set here to a
                // qb_px_5 square.
                requiredIcon.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
                tvTitle.setCompoundDrawables(null, null, requiredIcon, null);
            }
        } else {
            if (!isApperanc) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }

        }
    }



    /**
     * pileMeter is the getPileM value and may be null.
     */
    public interface OnPileChangeListener{
        void onPileChange(View view,Integer pileMeter);
    }

    /**
     * 焦点改变
     */
    public interface OnFoucsChangeListener{
        /**
         *焦点改变
         */
        void onFoucsChange(View view,boolean isfocusK,boolean isfocusM,boolean isfocus);
    }

    public void setOnPileChangeListener(OnPileChangeListener onPileChangeListener) {
        this.onPileChangeListener = onPileChangeListener;
    }


    /**
     * 设置推荐的桩号范围
     * @param pileScore 桩号范围
     */
    public void setPileScopeHint(int[] pileScore) {
        // A null array or one with fewer than two elements hides the hint; any elements after the
        // first two are ignored.
        if(pileScore==null||pileScore.length<2){
            setPileScopeHint("");
        }else{
            setPileScopeHint(MapUtils.pileFloatToFStringJia(pileScore[0])+" 至 "+MapUtils.pileFloatToFStringJia(pileScore[1]));
        }
    }

    public void setPileScopeHint(String str) {
        // An empty or null string hides the hint view entirely rather than leaving a blank gap.
        if(TextUtils.isEmpty(str)){
            tvScopeHint.setText("");
            tvScopeHint.setVisibility(GONE);
        }else{
            tvScopeHint.setText(str);
            tvScopeHint.setVisibility(VISIBLE);
        }

    }
}
