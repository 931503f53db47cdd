/*
 * Wraps one RecyclerView row view and gives adapters shortcuts that look up a child by id with
 * findViewById, apply text, color, size, visibility, images, click listeners, checkbox state or a
 * nested list, and return the view. Most setters return null when the id is absent from the row,
 * so callers chaining on the result must allow for that. Images go to ImageLoader with the stored
 * Context. Video previews instead pull a frame through an RxJava chain, and the holder keeps that
 * subscription so the next bind of the same holder can cancel it.
 */
package com.pelvetec.lz.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    /**
     * The row's root view; every lookup in this holder searches only beneath it.
     */
    View convertView;
    /**
     * Used to resolve color and dimension resources and passed to every ImageLoader call.
     */
    Context context;
    /**
     * Last frame load started by setImageVideoPerview, kept so that a rebind can cancel it before
     * starting another.
     */
    private Subscription videoPreviewSubscription;

    public View getConvertView() {
        return convertView;
    }

    public BaseViewHolder(final View itemView, Context context) {
        super(itemView);
        this.convertView = itemView;
        this.context=context;
        views = new SparseArray<>();
    }

    /**
     * 根据resId获取指定控件
     *
     * @param viewId 控件id
     */
    public <T extends View> T setViewBind(int viewId) {
        // Unchecked generic cast: the caller's target type decides T, so a mismatched id shows up
        // as a ClassCastException at the call site, and a missing id gives null.
        T view = convertView.findViewById(viewId);

        return view;
    }

    /**
     * 根据resId获取TxtView------带edittext样式的内容
     */
    public TextView setText(int id, SpannableStringBuilder textStyle) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        // Null becomes empty text so a reused row does not keep the previous item's text.
        if (textStyle == null)
            tx.setText("");
        else
            tx.setText(textStyle);
        return tx;
    }

    /**
     * 根据resId获取TxtView
     */
    public TextView setText(int id, String text) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        if (text == null)
            tx.setText("");
        else
            tx.setText(text);
        return tx;
    }


    /**
     * 根据resId获取TxtView----判空处理
     */
    public TextView setText(int id, String text, int color) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        // color is an already resolved ARGB int, not a resource id, unlike updateText, which
        // resolves a color resource.
        tx.setTextColor(color);
        if (text == null)
            tx.setText("");
        else
            tx.setText(text);
        return tx;
    }

    /**
     * 根据resId获取TxtView------颜色
     */
    public TextView setTextColor(int id, int color) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        tx.setTextColor(color);

        return tx;
    }

    /**
     * --------字体大小
     */

    public TextView setTextSize(int id, float textSizeRes, String text) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        tx.setText(text);
        // The single-argument TextView.setTextSize reads the value in scaled pixels (sp), unlike
        // updateText2, which sets raw pixels.
        tx.setTextSize(textSizeRes);
        return tx;
    }

    /**
     * 根据resId获取TxtView------文字大小，颜色
     */
    public TextView setText(int id, float textSize, int color, String text) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        tx.setTextColor(color);
        tx.setTextSize(textSize);
        tx.setText(text);
        return tx;
    }


    /**
     * 根据resId获取TxtView------背景，颜色
     */
    public TextView updateText(int id, int res, int color, String text) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }

        tx.setText(text);
        tx.setBackgroundResource(res);
        // color here is a color resource id, resolved through ContextCompat against the stored
        // Context.
        tx.setTextColor(ContextCompat.getColor(context, color));

        return tx;
    }


    /**
     * 根据resId获取TxtView------控件背景，字体大小
     */
    public TextView updateText2(int id, int res, int textSizeRes, String text) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }

        tx.setText(text);
        tx.setBackgroundResource(res);
        // getDimension already converts the dimension resource to pixels, so the size is applied
        // with COMPLEX_UNIT_PX to avoid scaling it a second time.
        tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));

        return tx;
    }

    /**
     * 根据resId获取TxtView---搜索
     */
    public TextView setText(int id, String showTxt, String searchTxt) {
        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }
        // With no search text the plain setText path is used and no spans are added.
        if (searchTxt == null || "".equals(searchTxt)) {
            return setText(id, showTxt);
        }

        // start only moves forward to the latest match, so each search character is looked for at
        // or after the previous hit, keeping the highlights in search order.
        int start = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder(showTxt);
        // Each search character is highlighted once, at its first occurrence from start. For
        // showTxt "abcab" and searchTxt "ba": "b" is found at 1 and highlighted, then "a" is
        // searched from 1, found at 3 and highlighted, giving spans [1,2) and [3,4).
        for (int i = 0; i < searchTxt.length(); i++) {
            String s = searchTxt.substring(i, i + 1);
            if (showTxt.contains(s)) {
                int index = showTxt.indexOf(s, start);
                // contains can succeed while indexOf from start fails when the character occurs
                // only before start; such characters are skipped.
                if (index < 0) {
                    continue;
                }
                start = index;
                // A new span object is needed for every range because attaching the same span
                // instance again only moves it. The color is opaque with a dominant green channel.
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.argb(0xff, 0x37, 0xC8, 0x37));
                builder.setSpan(redSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        tx.setText(builder);
        return tx;
    }

    /**
     * 设置textview是否显示
     */
    public TextView setTextVisibility(int id, int state) {

        TextView tx = (TextView) this.convertView.findViewById(id);
        if (tx == null) {
            return null;
        }

        // state is a flag, not a View visibility constant: 0 gives GONE and any other value gives
        // VISIBLE, so passing View.VISIBLE (which is 0) hides the view. setViewVisibility takes
        // the real constant instead.
        if (state == 0) {
            tx.setVisibility(View.GONE);
        } else {
            tx.setVisibility(View.VISIBLE);
        }
        return tx;
    }


    public ImageView setImageResource(int id, int resouceId) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }
        img.setImageResource(resouceId);
        return img;
    }

    /**
     * 给指定控件设置背景图
     *
     * @param id         指定控件id
     * @param resouceId 指定资源文件
     */
    public <T extends View>T setbackgrounpResource(int id, int resouceId) {
        // Same unchecked cast as setViewBind; T only has to be a View, and setBackgroundResource
        // also accepts color resources.
        T img = (T) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }
        img.setBackgroundResource(resouceId);
        return img;
    }


    /**
     * The ImageLoader shortcuts differ only in which ImageLoader method receives the view; this
     * one and the circle variant take a String path, while the round and plain variants accept any
     * Object source.
     */
    public ImageView setImageLoaderCenterCrop(int id, String imgPath) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }

        ImageLoader.imgLoaderCenterCrop(context, img, imgPath);
        return img;
    }

    public ImageView setImageLoaderCenterCropRound(int id, Object imgPath) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }

        ImageLoader.imgLoaderCenterCropRound(context, img, imgPath);
        return img;
    }


    public ImageView setImageLoade(int id, Object imgPath) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }

        ImageLoader.imgLoader(context, img, imgPath);
        return img;
    }

    public ImageView setImageCircleLoader(int id, String imgPath) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }

        ImageLoader.imgCircleLoad(context, img, imgPath);
        return img;
    }

    public ImageView setImageLoader(int id, Bitmap bitmap) {
        ImageView img = (ImageView) this.convertView.findViewById(id);
        if (img == null) {
            return null;
        }

        // Shows an already decoded bitmap directly, with no loader involved.
        img.setImageBitmap(bitmap);
        return img;
    }

    /**
     * 根据resId获取View
     */
    public <T extends View> T setViewVisibility(int viewId, int state) {
        // Unlike setTextVisibility, state is passed straight to setVisibility, so it must be
        // View.VISIBLE, INVISIBLE or GONE.
        T view = convertView.findViewById(viewId);
        if (view != null) {
            view.setVisibility(state);
        }
        return view;
    }


    /**
     * 设置view控件点击事件
     */
    public <T extends View>T setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        T view = convertView.findViewById(viewId);
        if (view == null) {
            return null;
        }
        view.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * 设置CheckBox勾选状态
     *
     * @param viewId 设置checkbox
     * @param b      是否勾选
     */
    public <T extends CheckBox> T setCheckBox(int viewId, boolean b) {
        T view = convertView.findViewById(viewId);
        if (view == null) {
            return null;
        }
        view.setChecked(b);
        return view;
    }

    /**
     * 获取checkbox勾选状态
     *
     * @param viewId checkbox的id
     */
    public <T extends CheckBox> boolean getCheckBox(int viewId) {
        T view = convertView.findViewById(viewId);
        // A missing checkbox reads as unchecked, the same result as a real unchecked box.
        if (view == null) {
            return false;
        }

        return view.isChecked();
    }

    /**
     * 根据view id获取宽度
     */
    public <T extends View> float getViewWidth(int viewId) {
        T view = convertView.findViewById(viewId);
        // The result is 0 both when the view is missing and when it has not been laid out yet,
        // because getWidth is 0 before layout.
        if (view == null) {
            return 0;
        }

        return view.getWidth();
    }


    /**
     * 设置recycleView
     */
    public RecyclerView setRecycleView(int rv_object_node, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        RecyclerView rv = (RecyclerView) convertView.findViewById(rv_object_node);

        if (rv == null) {
            return null;
        }
        rv.setLayoutManager(layoutManager);
        // Each call installs a fresh DefaultItemAnimator along with the given layout manager.
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        return rv;

    }


    /**
     * 设置recycleView
     */
    public RecyclerView setRecycleView(int rv_object_node, RecyclerView.Adapter adapter) {
        RecyclerView rv = (RecyclerView) convertView.findViewById(rv_object_node);
        if (rv == null) {
            return null;
        }

        // Only the adapter is replaced. The nested list keeps whatever layout manager it already
        // has, and it needs one set elsewhere to show anything.
        rv.setAdapter(adapter);
        return rv;

    }


    public void setImageVideoPerview(int imgId, String resUrl) {
        ImageView imageView = (ImageView) convertView.findViewById(imgId);
        if (imageView == null) {
            return;
        }
        // The placeholder goes in first so that a reused row never shows the previous item's frame
        // while this one loads.
        imageView.setImageResource(R.mipmap.road_img_load);
        // Cancelling the earlier load stops a slow frame for a previous item from landing in this
        // reused ImageView.
        if (videoPreviewSubscription != null) {
            videoPreviewSubscription.unsubscribe();
        }
        videoPreviewSubscription = Observable.just(resUrl).filter(new Func1<String, Boolean>() {//过滤不符合条件的
            @Override
            public Boolean call(String s) {
                // An empty URL is dropped, so nothing is emitted and the placeholder stays. A null
                // URL throws here, and the chain delivers that to onError.
                if (s.isEmpty()) {
                    return false;
                }
                return true;
            }

        }).map(new Func1<String, Bitmap>() {//转换操作符
            @Override
            public Bitmap call(String s) {
                //创建缩略图的对象
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                //设置数据源,本地视频路径或者url

                try {
                    // The overload taking a header map accepts a URL as well as a local path.
                    // getFrameAtTime with no argument returns a frame picked by the retriever, and
                    // it may be null.
                    retriever.setDataSource(s, new HashMap<String, String>());
                    //获取视频帧图像的bitmap对象
                    return retriever.getFrameAtTime();
                } finally {
                    try {
                        // release runs whether or not extraction succeeded, and its own failure is
                        // swallowed so it cannot replace the returned frame or the original
                        // exception.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }).compose(TransformUtils.io_main()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the chain, whether from the filter, setDataSource or
                // getFrameAtTime, replaces the placeholder with the error image.
                imageView.setImageResource(R.mipmap.road_img_error);
            }

            @Override
            public void onNext(Bitmap s) {
                // A null frame from the retriever clears the image here.
                imageView.setImageBitmap(s);
            }

        });
    }


}
