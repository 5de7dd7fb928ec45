/*
 * Panel of action buttons over a backdrop view, animated in and out over 180 ms. init inflates the
 * layout into this view, binds the child fields and creates the empty button list before fillData
 * runs. setData then appends buttons and rebuilds the container, making one CustomTextView per
 * Button. expand and collapse set mExpanded at once and start paired translate and alpha
 * animations. The translate animation's listener shows or hides the panels and reports progress to
 * the single OnStateChangedListener.
 */
package ru.quarevio.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ExpandableActionsView extends LinearLayout {

    /**
     * Milliseconds for both the translate and the alpha animation, overriding whatever duration
     * the animation resources declare.
     */
    private static final int ANIMATION_DURATION = 180;

    @BindView(R.id.container_extended_connect)
    LinearLayout mConnectContainer;
    @BindView(R.id.container_dark)
    View mDarkContainer;
    @BindView(R.id.btn_cancel)
    CustomTextView mCancelBtn;
    @BindView(R.id.tv_main_title)
    CustomTextView mMainTitleView;
    @BindView(R.id.container_buttons)
    LinearLayout mButtonsContainer;

    /**
     * Requested state, set when expand or collapse starts rather than when the animation ends, so
     * it is already true during the whole slide-in.
     */
    private boolean mExpanded;
    private OnStateChangedListener mStateChangeListener;
    private String mMainTitle;
    /**
     * Accumulates across setData calls; created in init before the first fillData, which iterates
     * it.
     */
    private List<Button> mButtonList;

    /**
     * Shared by the cancel button and the backdrop. The field initializer runs after the
     * superclass constructor and before init, so it is non-null when fillData assigns it. A
     * programmatic collapse() does not call onClose; only these taps do, right after the collapse
     * animations start.
     */
    private final OnClickListener mCancelClickListener = v -> {
        collapse();
        if (mStateChangeListener != null) {
            mStateChangeListener.onClose();
        }
    };

    public ExpandableActionsView(Context context) {
        super(context);
        init();
    }

    public ExpandableActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Appends btnList to the buttons already held, so two calls with two buttons each show four.
     * fillData then removes every child button and rebuilds all of them from the whole list.
     */
    public void setData(String mainTitle, List<Button> btnList) {
        mMainTitle = mainTitle;
        mButtonList.addAll(btnList);
        fillData();
    }

    /**
     * Keeps a single listener: a later call replaces the earlier one, and null turns notifications
     * off.
     */
    public void addOnStateChangeListener(OnStateChangedListener onStateChangedListener) {
        mStateChangeListener = onStateChangedListener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    private void init() {
        // Attaching to this view makes the returned view this view itself, which ButterKnife then
        // searches for the bound ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_v_connect_extended, this, true);

        ButterKnife.bind(this, view);

        mButtonList = new ArrayList<>();

        mExpanded = false;

        // Runs with an empty list and a null title, so only the click listeners are set up until
        // setData is called.
        fillData();
    }

    public void expand() {
        mExpanded = true;

        expandConnectContainer();
    }

    public void collapse() {
        mExpanded = false;

        collapseConnectContainer();
    }

    public void setCancelBtnText(String text) {
        mCancelBtn.setText(text);
    }

    private void fillData() {
        mButtonsContainer.removeAllViews();

        mCancelBtn.setOnClickListener(mCancelClickListener);

        mDarkContainer.setOnClickListener(mCancelClickListener);

        mMainTitleView.setText(mMainTitle);

        // The list index becomes the view id, so the first button gets id 0, the second 1, and so
        // on.
        for (int i = 0; i<mButtonList.size(); i++) {
            CustomTextView textView = getTextView(mButtonList.get(i), i);

            mButtonsContainer.addView(textView);
        }
    }

    private CustomTextView getTextView(Button button, int id) {
        // Null attributes make the constructor start from Typeface.NORMAL; the defStyle attribute
        // supplies the button's look.
        CustomTextView textView = new CustomTextView(getContext(), null, R.attr.vExpandableActionButtonStyle);

        // LinearLayout.LayoutParams, since this class extends LinearLayout: a fixed width and
        // height from dimension resources, plus a bottom margin between stacked buttons.
        LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.view_big_btn_width), getResources().getDimensionPixelSize(R.dimen.view_std_btn_height));
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.view_ext_action_panel_btn_margin));

        textView.setId(id);
        textView.setLayoutParams(params);
        // Goes through CustomTextView's override, so the bold typeface is resolved by
        // getTypefaceForStyle.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setText(button.getTitle());
        textView.setOnClickListener(button.getClickListener());

        return textView;
    }

    private void expandConnectContainer() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_appear);
        Animation transAnim = AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_in);

        alphaAnim.setDuration(ANIMATION_DURATION);
        transAnim.setDuration(ANIMATION_DURATION);

        // The whole view has to be visible before its children's animations can be drawn.
        setVisibility(VISIBLE);

        // Only the translate animation has a listener; because both durations are equal, its start
        // and end stand for the pair.
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mConnectContainer.setVisibility(VISIBLE);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStartExpand();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The backdrop becomes visible only when the slide-in ends, just before onExpand
                // is reported.
                mDarkContainer.setVisibility(VISIBLE);
                if (mStateChangeListener != null) {
                    mStateChangeListener.onExpand();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        mConnectContainer.startAnimation(transAnim);
        mDarkContainer.startAnimation(alphaAnim);
    }

    private void collapseConnectContainer() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_disappear);
        Animation transAnim = AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_out);

        alphaAnim.setDuration(ANIMATION_DURATION);
        transAnim.setDuration(ANIMATION_DURATION);

        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mStateChangeListener != null) {
                    mStateChangeListener.onStartCollapse();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener hears onCollapse before the panel, backdrop and this view are set
                // GONE, so at that moment they are still visible.
                if (mStateChangeListener != null) {
                    mStateChangeListener.onCollapse();
                }
                mConnectContainer.setVisibility(GONE);
                mDarkContainer.setVisibility(GONE);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        mConnectContainer.startAnimation(transAnim);
        mDarkContainer.startAnimation(alphaAnim);
    }

    /**
     * Title and click listener for one action; getTextView turns it into a bold, centered
     * CustomTextView.
     */
    public static final class Button {
        final String mTitle;
        final OnClickListener mClickListener;

        public Button(final String title, final OnClickListener clickListener) {
            mTitle = title;
            mClickListener = clickListener;
        }

        public String getTitle() {
            return mTitle;
        }

        public OnClickListener getClickListener() {
            return mClickListener;
        }
    }

    /**
     * Callbacks come in pairs: onStartExpand then onExpand around the slide-in, and
     * onStartCollapse then onCollapse around the slide-out. onClose comes only from a cancel or
     * backdrop tap.
     */
    public interface OnStateChangedListener {
        void onStartExpand();
        void onExpand();

        void onStartCollapse();
        void onCollapse();

        void onClose();
    }
}
