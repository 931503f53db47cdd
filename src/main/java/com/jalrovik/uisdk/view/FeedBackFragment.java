/*
 * Shows a feedback page where the user types comments and attaches images, then sends the comments
 * through NemoSDK and closes itself. Picked images are copied on the disk thread into the app's
 * external files directory, downscaled and turned upright, and the paths of the copies go into
 * imgUrls, the same list the adapter displays. The adapter calls back into onItemPlus and
 * onItemDelete. The page closes by setting the showFeedBackPage flag on the activity-scoped
 * MeetingViewModel, not by removing the fragment here. A copied file is deleted when its image is
 * removed or when the fragment is destroyed.
 */
package com.jalrovik.uisdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ainemo.sdk.otf.NemoSDK;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.share.imageselector.ImageParams;
import com.jalrovik.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity;
import com.jalrovik.uisdk.utils.AppExecutors;
import com.jalrovik.uisdk.utils.OnSingleClickListener;
import com.jalrovik.uisdk.view.adapter.FeedBackImgAdapter;
import com.jalrovik.uisdk.view.adapter.OnFeedbackImgListener;
import com.jalrovik.uisdk.viewmodel.MeetingViewModel;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends Fragment implements TextWatcher, OnFeedbackImgListener {

    /**
     * Request code passed to startActivityForResult when the image chooser is opened from
     * onItemPlus.
     */
    public static final int REQUEST_FEEDBACK_BG = 0x45;

    private TextView tvFeedbackImgCount;
    private RadioButton rbFunExp;
    private RadioButton rbProExp;
    private EditText edCommentsInput;
    private RecyclerView rvFeedbackImg;

    private FeedBackImgAdapter imgAdapter;
    /**
     * This is the very list instance handed to the adapter, so any change to it must be followed
     * by an adapter notify call; it holds paths of the app's copies, never the user's original
     * files.
     */
    private List<String> imgUrls; // 反馈图片本地路径
    private Button btSubmit;
    private TextView tvCommentsCount;
    private MeetingViewModel meetingViewModel;
    /**
     * Created lazily by showLoading and set back to null by hideLoading, so each send gets a fresh
     * dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so the fragment and its host share one MeetingViewModel,
        // whose showFeedBackPage flag is how this page closes.
        meetingViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory())
                .get(MeetingViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_back, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Returning true consumes every touch on the page root, so taps do not fall through to
        // views behind the fragment.
        v.setOnTouchListener((view, event) -> true);
        v.findViewById(R.id.iv_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                meetingViewModel.setShowFeedBackPage(false);
            }
        });
        rbFunExp = (RadioButton) v.findViewById(R.id.rb_feedback_type_exp);
        rbProExp = (RadioButton) v.findViewById(R.id.rb_feedback_type_product);
        edCommentsInput = (EditText) v.findViewById(R.id.ed_feedback_comments);
        rvFeedbackImg = (RecyclerView) v.findViewById(R.id.rv_screen_shot);
        btSubmit = (Button) v.findViewById(R.id.btn_feedback_commit);
        tvCommentsCount = (TextView) v.findViewById(R.id.tv_feedback_comments_count);
        tvFeedbackImgCount = (TextView) v.findViewById(R.id.tv_screen_shot_count);

        // The fragment is its own watcher; onTextChanged keeps the character count and the submit
        // button's enabled state in step with the text.
        edCommentsInput.addTextChangedListener(this);
        tvFeedbackImgCount.setText(String.valueOf(0));
        tvCommentsCount.setText(String.valueOf(0));
        // The list is created before the adapter so that the adapter and the fragment share the
        // same instance.
        imgUrls = new ArrayList<>();
        imgAdapter = new FeedBackImgAdapter(getActivity(), imgUrls, this);
        rvFeedbackImg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        rvFeedbackImg.setAdapter(imgAdapter);

        btSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The text is trimmed only here; the counter and the button's enabled state in
                // onTextChanged use the untrimmed text.
                String comments = edCommentsInput.getText().toString().trim();
                NemoSDK.getInstance().sendFeedbackLog(comments);
                showLoading();
                // The dialog closes and the page leaves after a fixed 3000 ms, whatever
                // sendFeedbackLog did. The dialog cannot be cancelled during that time; it closes
                // sooner only when the fragment is destroyed, and the toast then still shows
                // through the application context.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        Toast.makeText(v.getContext().getApplicationContext(), R.string.feedback_success, Toast.LENGTH_SHORT).show();
                        meetingViewModel.setShowFeedBackPage(false);
                    }
                }, 3000);
            }
        });
    }

    private void showLoading() {
        if (progressDialog == null) {
            // The dialog cannot be cancelled, so the user cannot dismiss it while the delayed
            // close is pending.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(R.string.feedback_sending);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideLoading() {
        // The isShowing check makes a second call harmless, as happens when the delayed close has
        // already run and onDestroy calls this again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String comments = (s == null ? "" : String.valueOf(s));
        tvCommentsCount.setText(String.valueOf(comments.length()));
        // Submit is enabled only while the field holds at least one character.
        btSubmit.setEnabled(!TextUtils.isEmpty(comments));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onItemDelete(int pos) {
        // The path is read before the item is removed so that its copied file can still be deleted
        // afterwards.
        String path = imgUrls.get(pos);
        imgUrls.remove(pos);
        imgAdapter.notifyItemRemoved(pos);
        // Rebinds every item from pos to the old end so the items that follow pick up their new
        // positions; with four images and pos 1, the size after removal is 3 and the range is 3 +
        // 1 - 1 = 3 items starting at 1.
        imgAdapter.notifyItemRangeChanged(pos, imgUrls.size() + 1 - pos);
        // This deletes only the copy that saveUserFeedbackImg made, never the source image.
        new File(path).delete();
        tvFeedbackImgCount.setText(String.valueOf(imgUrls.size()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Deletes the files copied for any images still attached so that they do not pile up in
        // the app directory.
        if (!imgUrls.isEmpty()) {
            for (String path : imgUrls) {
                new File(path).delete();
            }
        }
    }

    @Override
    public void onItemPlus(int pos) {
        // The chooser opens only when all three media permissions are granted; a partial grant or
        // a denial leaves the page unchanged.
        XXPermissions.with(this).permission(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    Intent intent = new Intent(FeedBackFragment.this.getActivity(), MultipleImageChooserForShareImgActivity.class);
                    intent.putExtra("requestCode", 18);
                    // Asks the chooser only for the free slots, capping the total at four; with
                    // one image attached, the limit passed is 4 - 1 = 3.
                    intent.putExtra("maxCount", 4 - imgUrls.size());
                    FeedBackFragment.this.startActivityForResult(intent, REQUEST_FEEDBACK_BG);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            }
        });
    }

    /**
     * Copies run on the disk thread, which collects their paths. The main thread then appends them
     * to imgUrls and refreshes the count and list. An image whose copy fails (null path) is skipped.
     */
    public void onFeedbackImgSelect(ArrayList<ImageParams> filesList) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            List<String> imgPaths = new ArrayList<>();
            for (ImageParams imageParams : filesList) {
                String imgPath = saveUserFeedbackImg(getContext(), imageParams.path);
                if (!TextUtils.isEmpty(imgPath)) {
                    imgPaths.add(imgPath);
                }
            }

            // The list, the counter and the adapter are touched only on the main thread, after
            // every copy in this batch has finished.
            AppExecutors.getInstance().mainThread().execute(() -> {
                imgUrls.addAll(imgPaths);
                tvFeedbackImgCount.setText(String.valueOf(imgUrls.size()));
                // The whole strip is refreshed because several items may have been appended at
                // once.
                imgAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Copies one image into the app's external files directory as a JPEG, shrunk by
     * calculateInSampleSize toward 1280x720 and rotated by its EXIF orientation. It returns the
     * absolute path of the copy, or null when the directory cannot be created or an IOException
     * occurs.
     */
    private String saveUserFeedbackImg(Context context, String sourcePath) {
        File dir = context.getExternalFilesDir(".ainemo.sdk." + context.getPackageName());

        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (!mkdirs) {
                return null;
            }
        }

        // Each copy is named after the current time in milliseconds.
        File file = new File(dir, "feedback_" + System.currentTimeMillis() + ".JPG");
        InputStream fin = null;
        FileOutputStream fos = null;
        Uri fileUri = Uri.fromFile(new File(sourcePath));
        try {
            int photoDegree = getPhotoDegrees(context, fileUri);
            fin = context.getContentResolver().openInputStream(fileUri);
            BitmapFactory.Options ops = new BitmapFactory.Options();
            // The first pass fills only ops.outWidth and ops.outHeight and allocates no pixels.
            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fin, null, ops);

            int s = calculateInSampleSize(ops, 1280, 720);
            ops.inSampleSize = s;
            ops.inJustDecodeBounds = false;

            // The bounds decode used up the stream, so it is closed and reopened for the real
            // decode with the sample size set.
            closeStream(fin);
            fin = context.getContentResolver().openInputStream(fileUri);
            Bitmap bm = BitmapFactory.decodeStream(fin, null, ops);
            if (photoDegree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(photoDegree);
                // createBitmap with the rotation matrix returns a new, upright bitmap; at 90 or
                // 270 degrees its width and height are swapped.
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }

            bm.getByteCount();
            fos = new FileOutputStream(file);
            // The downscaled image is written at maximum JPEG quality, then the bitmap is recycled
            // to free its pixels.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            bm.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed before null is returned, and the caller skips a
            // null result.
            if (file.exists()) {
                file.delete();
            }
            return null;
        } finally {
            // Both streams are closed on every path, including after an early return from the
            // catch block.
            closeStream(fos);
            closeStream(fin);
        }
        return file.getAbsolutePath();
    }

    /**
     * Maps the EXIF orientation tags for 90, 180 and 270 degrees to those angles; any other tag, a
     * null stream or an IOException gives 0.
     */
    private static int getPhotoDegrees(Context context, Uri imageUri) {
        int photoDegree = 0;
        // The ExifInterface(InputStream) constructor exists only from API 24, so older devices
        // skip rotation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return photoDegree;
        }
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream != null) {
                ExifInterface exifInterface = new ExifInterface(inputStream);
                // 获取图片的旋转信息
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        photoDegree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        photoDegree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        photoDegree = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoDegree;
    }

    /**
     * Returns a whole-number downscale factor only when both dimensions exceed the targets, taking
     * the smaller ratio so that neither side falls below its target. For 4000x3000 against
     * 1280x720, widthRatio is 3 and heightRatio is 4, so the result is 3; a 1000x3000 image gives
     * 1 because its width is not above 1280.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (height > reqHeight && width > reqWidth) {
            int widthRatio = width / reqWidth;
            int heightRatio = height / reqHeight;
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Skips null streams and prints and swallows any IOException, so it can be called from finally
     * blocks without throwing.
     */
    public static void closeStream(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
