/*
 * Tile that shows either an add control or a picture. setImage hides the add control, reads the
 * EXIF orientation from the URI's path and has Glide rotate, crop and round the image. setLoading,
 * setReady and setInLodingQueue switch the delete button, shadow and progress bar between states.
 * Taps on the add control, photo, delete button and error message are forwarded to optional
 * listeners, the delete tap together with the stored URI. onMeasure sizes the delete button to a
 * quarter of the width.
 */
package ru.quarevio.android.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.IOException;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import ru.quarevio.android.view.util.RotateTransformation;

public class GalleryElementView extends FrameLayout {

    @BindView(R.id.container_add)
    FrameLayout mAddBtn;
    @BindView(R.id.iv_photo)
    ImageView mPhotoView;
    @BindView(R.id.container_shadow)
    View mShadowContainer;
    @BindView(R.id.btn_delete)
    ImageView mDeleteBtn;
    @BindView(R.id.pb_loading)
    MaterialProgressBar mProgressBar;
    @BindView(R.id.tv_loading_error)
    CustomTextView mLoadingErrorView;

    private OnAddClickListener mAddClickListener;
    private OnDeleteClickListener mDeleteClickListener;
    private OnImageClickListener mImageClickListener;
    private OnErrorMessageClickListener mErrorMessageClickListener;
    /**
     * Set by setImage and null until then, which makes setLoading do nothing and gives the delete
     * callback a null URI.
     */
    private Uri mPicUri;

    public GalleryElementView(Context context) {
        super(context);
        init();
    }

    public GalleryElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * validationSuccess only decides whether the delete button is shown; the image is loaded
     * either way.
     */
    public void setImage(Uri uri, boolean validationSuccess) {
        mAddBtn.setVisibility(GONE);
        mPhotoView.setVisibility(VISIBLE);

        // Read before loading so the rotation becomes the first step of the Glide transformation
        // chain.
        int rotation = getExifRotation(uri);
        // A whole-pixel size, later cast back to int for RoundedCorners.
        float cornersRadius = getResources().getDimensionPixelSize(R.dimen.view_photo_small_corner_radius);

        // The transformations run in listed order: rotate by the EXIF angle, center-crop to the
        // view, then round the corners of the cropped result.
        Glide.with(mPhotoView)
                .load(uri)
                .fitCenter()
                .centerCrop()
                .transform(new RotateTransformation(rotation), new CenterCrop(), new RoundedCorners((int) cornersRadius))
                .into(mPhotoView);

        if (!validationSuccess) {
            mDeleteBtn.setVisibility(GONE);
        } else {
            mDeleteBtn.setVisibility(VISIBLE);
        }

        mPicUri = uri;
    }

    public void setLoadingErrorVisible(boolean visible) {
        mLoadingErrorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        mAddClickListener = addClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    public void setOnErrorMessageClickListener(OnErrorMessageClickListener imageClickListener) {
        mErrorMessageClickListener = imageClickListener;
    }

    public void setLoading() {
        // With no picture yet, there is nothing to show a loading state over.
        if (mPicUri == null) return;

        mDeleteBtn.setVisibility(GONE);
        mShadowContainer.setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * The delete button stays hidden here, as in the other states; only setImage can show it.
     */
    public void setReady() {
        mDeleteBtn.setVisibility(GONE);
        mShadowContainer.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
    }

    /**
     * Queued state: shadow over the picture, without a spinner.
     */
    public void setInLodingQueue() {
        mDeleteBtn.setVisibility(GONE);
        mShadowContainer.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Taken from the spec rather than the measured width. Integer division truncates first, so
        // a 402 px width gives a 100 px square delete button.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / 4);

        // LayoutParams here is FrameLayout.LayoutParams, so the cast holds only while the delete
        // button's parent in the layout produces that type.
        LayoutParams params = (LayoutParams) mDeleteBtn.getLayoutParams();
        params.width = height;
        params.height = height;

        // Setting new layout params requests another layout, so the size takes effect on a later
        // pass.
        mDeleteBtn.setLayoutParams(params);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_v_gallery_element, this, true);

        ButterKnife.bind(this, view);

        // Each handler looks up its listener at tap time, so a listener set later is still used,
        // and without one the tap does nothing.
        mAddBtn.setOnClickListener(v -> {
            if (mAddClickListener != null) {
                mAddClickListener.onAddClick();
            }
        });
        mDeleteBtn.setOnClickListener(v -> {
            if (mDeleteClickListener != null) {
                mDeleteClickListener.onDeleteClick(mPicUri);
            }
        });
        mPhotoView.setOnClickListener(v -> {
            if (mImageClickListener != null) {
                mImageClickListener.onImageClick();
            }
        });
        mLoadingErrorView.setOnClickListener(v -> {
            if (mErrorMessageClickListener != null) {
                mErrorMessageClickListener.onErrorMessageClick();
            }
        });
    }

    /**
     * Maps the EXIF orientation tag of the file at the URI's path to degrees; for example,
     * ORIENTATION_ROTATE_90 gives 90. Mirrored orientations and a missing tag fall to the default
     * 0, and a null path or a read failure also gives 0.
     */
    private int getExifRotation(Uri imgUri) {

        try {
            String imgPath = imgUri.getPath();

            if (imgPath == null) return 0;

            ExifInterface exif = new ExifInterface(imgPath);
            int or = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (or) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(Uri image);
    }

    public interface OnImageClickListener {
        void onImageClick();
    }

    public interface OnErrorMessageClickListener {
        void onErrorMessageClick();
    }
}
