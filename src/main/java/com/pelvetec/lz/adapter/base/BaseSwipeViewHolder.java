/*
 * Row holder for swipeable RecyclerView lists: it finds the content layer and the slide-out layer
 * by fixed ids in the item layout and reports them to the WeSwipeHelper callbacks, so every layout
 * used with it needs item_content and item_slide views. The other methods are bind helpers that
 * look up a child by id on each call, set text, colour, size, images, visibility, listeners or a
 * nested list, and return the view for further changes. The video helper loads a preview frame
 * asynchronously and uses a per-call tag token so a recycled row ignores results meant for its
 * previous item.
 */
package com.pelvetec.lz.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipeHelper;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class BaseSwipeViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

    private SparseArray<View> views;

    public View getConvertView() {
        return convertView;
    }

    View convertView;
    Context context;
    private View contentView;
    private View slide;

    public BaseSwipeViewHolder(View itemView, Context context) {
        super(itemView);
        convertView = itemView;
        this.context = context;
        views = new SparseArray<View>();
        // Looked up once here and read by the swipe callbacks, so a layout lacking either id
        // leaves these null and those callbacks fail.
        contentView = itemView.findViewById(R.id.item_content);
        slide = itemView.findViewById(R.id.item_slide);
    }


    @Override
    public float getSwipeWidth() {
        // The slide layer's measured width is the distance the content can be dragged; it is 0
        // until the row has been laid out.
        return slide.getWidth();
    }

    @Override
    public View needSwipeLayout() {
        // Both swipe callbacks return the content layer: it is the view that moves and also the
        // view that stays on screen.
        return contentView;
    }

    @Override
    public View onScreenView() {
        return contentView;
    }


    public <T extends View> T setViewBind(int viewId) {
        // Nothing is cached: each call runs findViewById, and because the cast is unchecked a
        // wrong type surfaces as ClassCastException where the caller uses the result.
        T view = (T) convertView.findViewById(viewId);

        return view;
    }

    public TextView setText(int id, SpannableStringBuilder textStyle) {
        TextView txView = (TextView) convertView.findViewById(id);
        if (textStyle == null) {
            txView.setText("");
        } else {
            txView.setText(textStyle);
        }

        return txView;
    }

    public TextView setCusEditext(int id, String text) {
        CustomEditext txView = (CustomEditext) convertView.findViewById(id);
        if (text == null) {
            txView.setText("");
        } else {
            txView.setText(text);
        }

        return txView;
    }

    public TextView setText(int id, String text) {
        TextView txView = (TextView) convertView.findViewById(id);
        // Null text is shown as an empty string so a recycled row never keeps the previous item's
        // text.
        if (text == null) {
            txView.setText("");
        } else {
            txView.setText(text);
        }

        return txView;
    }

    /**
     * Here color is a colour value, not a resource id, unlike updateText, which resolves its color
     * argument through ContextCompat.
     */
    public TextView setText(int id, String text, int color) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setTextColor(color);
        if (text == null) {
            txView.setText("");
        } else {
            txView.setText(text);
        }

        return txView;
    }

    public TextView setTextColor(int id, int color) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setTextColor(color);
        return txView;
    }

    public TextView setTextSize(int id, float textSizeRes, String text) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setText(text);
        // setTextSize(float) takes the value in scaled pixels (sp).
        txView.setTextSize(textSizeRes);
        return txView;
    }

    public TextView setText(int id, float textSize, int color, String text) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setTextColor(color);
        txView.setTextSize(textSize);
        txView.setText(text);
        return txView;
    }

    public TextView updateText(int id, int res, int color, String text) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setText(text);
        txView.setBackgroundResource(res);
        txView.setTextColor(ContextCompat.getColor(context, color));
        return txView;
    }

    public TextView updateText2(int id, int res, int textSizeRes, String text) {
        TextView txView = (TextView) convertView.findViewById(id);
        txView.setText(text);
        txView.setBackgroundResource(res);
        // textSizeRes is a dimension resource resolved to pixels and applied with COMPLEX_UNIT_PX,
        // so it is not scaled a second time.
        txView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
        return txView;
    }

    public TextView setText(int id, String txt, String searchTxt) {
        TextView txView = (TextView) convertView.findViewById(id);
        // With no search text this falls back to the plain setText, which also turns a null txt
        // into an empty string.
        if (searchTxt == null || "".equals(searchTxt)) {
            return setText(id, txt);
        }
        // Highlight each character of the search text found in the shown text
        SpannableStringBuilder ssbBuilder = new SpannableStringBuilder(txt);
        // curIndex keeps matches in order: for txt "abc" and search "ca", 'c' is coloured at index
        // 2, then 'a' is searched from 2 onward, not found, and skipped.
        int curIndex = 0;
        for (int i = 0; i < searchTxt.length(); i++) {
            String s = searchTxt.substring(i, i + 1);
            if (txt.contains(s)) {
                int foundIndex = txt.indexOf(s, curIndex);
                if (foundIndex < 0) {
                    continue;
                }
                curIndex = foundIndex;
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.argb(0XFF, 55, 200, 55));
                ssbBuilder.setSpan(redSpan, curIndex, curIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        txView.setText(ssbBuilder);
        return txView;
    }


    public TextView setTextVisibility(int id, int state) {
        TextView txView = (TextView) convertView.findViewById(id);
        // state is a flag, not a View visibility constant: 0 hides with GONE and any other value
        // shows, so passing View.VISIBLE, which is 0, hides the view; setViewVisibility takes the
        // constant directly.
        if (state == 0) {
            txView.setVisibility(View.GONE);
        } else {
            txView.setVisibility(View.VISIBLE);
        }
        return txView;
    }


    public ImageView setImageResource(int id, int resouceId) {
        ImageView iView = (ImageView) convertView.findViewById(id);
        iView.setImageResource(resouceId);
        return iView;
    }

    public <T extends View> T setbackgrounpResource(int id, int resouceId) {
        T iView = (T) convertView.findViewById(id);
        iView.setBackgroundResource(resouceId);
        return iView;
    }

    public ImageView setImageLoaderCenterCrop(int id, String imgPath) {
        ImageView iView = (ImageView) convertView.findViewById(id);
        ImageLoader.imgLoaderCenterCrop(context, iView, imgPath);
        return iView;
    }

    public ImageView setImageLoade(int id, String imgPath) {
        ImageView iView = (ImageView) convertView.findViewById(id);
        ImageLoader.imgLoader(context, iView, imgPath);
        return iView;
    }


    public ImageView setImageCircleLoader(int id, String imgPath) {
        ImageView iView = (ImageView) convertView.findViewById(id);
        ImageLoader.imgCircleLoad(context, iView, imgPath);
        return iView;
    }

    public ImageView setImageLoader(int id, Bitmap bitmap) {
        ImageView iView = (ImageView) convertView.findViewById(id);
        iView.setImageBitmap(bitmap);
        return iView;
    }

    public <T extends View> T setViewVisibility(int viewId, int state) {
        T iView = (T) convertView.findViewById(viewId);
        iView.setVisibility(state);
        return iView;
    }

    public <T extends View> T setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        T iView = (T) convertView.findViewById(viewId);
        iView.setOnClickListener(onClickListener);
        return iView;
    }

    public <T extends CheckBox> T setCheckBox(int viewId, boolean b) {
        T iView = (T) convertView.findViewById(viewId);
        iView.setChecked(b);
        return iView;
    }

    public <T extends CheckBox> boolean getCheckBox(int viewId) {
        T iView = (T) convertView.findViewById(viewId);
        return iView.isChecked();
    }

    public <T extends View> float getViewWidth(int viewId) {
        T iView = (T) convertView.findViewById(viewId);
        return iView.getWidth();
    }

    public RecyclerView setRecycleView(int rv_object_node, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        RecyclerView rv = (RecyclerView) convertView.findViewById(rv_object_node);
        rv.setLayoutManager(layoutManager);
        // A new DefaultItemAnimator and the given layout manager and adapter are set on every
        // call; a layout manager can be attached to only one RecyclerView, so pass a fresh one on
        // each bind.
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        return rv;
    }

    public void setImageVideoPerview(int imgId, String resUrl) {
        ImageView imageView = (ImageView) convertView.findViewById(imgId);
        // The placeholder is shown at once so a recycled row does not keep the previous item's
        // frame while the new one loads.
        imageView.setImageResource(R.mipmap.road_img_load);
        final Object token = new Object();
        // A new token is stored under the imgId key on each call; callbacks from an earlier call
        // find a different token and return without touching the view.
        imageView.setTag(imgId, token);
        Observable.just(resUrl)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Empty URLs emit nothing, so neither callback runs and the placeholder
                        // stays.
                        if (s.isEmpty())
                            return false;
                        return true;
                    }
                })
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(s, new HashMap());
                            return retriever.getFrameAtTime();
                        } finally {
                            try {
                                retriever.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                })
                .compose(TransformUtils.io_main())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while loading the frame ends here and shows the error image,
                        // but only if this row still belongs to this call.
                        if (imageView.getTag(imgId) != token) {
                            return;
                        }
                        imageView.setImageResource(R.mipmap.road_img_error);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (imageView.getTag(imgId) != token) {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }
}
