/*
 * Shows a collapsible section: a title row that, when tapped, folds or unfolds the list below it
 * with a combined slide and fade animation. The view expects its inflated children to be a
 * TextView title first and a RecyclerView second, and grabs them in onFinishInflate. onMeasure
 * caches the list height, which sets how far the list slides. setContent installs a new inner
 * adapter of plain text rows, and the item listener must be attached after that, since it is
 * handed to the current adapter. The nested adapter reports taps through OnItemSelectedListener
 * with the holder and its position.
 */
package net.dalvovel.duobao.view.customer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.dalvovel.duobao.R;
import net.dalvovel.duobao.util.Tools;

public class FolderView extends LinearLayout {

    private static final String TAG = FolderView.class.getSimpleName();

    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * True while the list is folded away; the title click flips it before choosing which animation
     * to build.
     */
    private boolean isFolder = false;

    private FolderAdapter folderAdapter;

    private Context mContext;
    
    private int viewWidth;
    private int titleHeight;
    private int recyclerHeight;

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Relies on child order from the layout; any other order throws ClassCastException here.
        titleView = (TextView) getChildAt(0);
        recyclerView = (RecyclerView) getChildAt(1);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipped first, so inside this handler false means the list is about to be shown.
                isFolder = !isFolder;
                TranslateAnimation translateAnimation;
                AlphaAnimation alphaAnimation;
                // Each tap builds a new 300 ms set, and the translate and fade are added to it
                // below.
                AnimationSet animatorSet = initAnimationSet(300);
                if (!isFolder) {
                    UnFolderContent unFolderContent = new UnFolderContent().invoke();
                    translateAnimation = unFolderContent.getTranslateAnimation();
                    alphaAnimation = unFolderContent.getAlphaAnimation();
                } else {
                    FolderContent folderContent = new FolderContent(animatorSet).invoke();
                    translateAnimation = folderContent.getTranslateAnimation();
                    alphaAnimation = folderContent.getAlphaAnimation();
                }

                // Animations are added after the set is attached; they still run because the set
                // only starts on the start call below.
                recyclerView.setAnimation(animatorSet);
                animatorSet.addAnimation(translateAnimation);
                animatorSet.addAnimation(alphaAnimation);
                animatorSet.start();
            }
        });
        
        // Starts folded with a zero-duration animation; recyclerHeight is still 0 here because no
        // measure pass has run, so the slide distance is 0 and the fade plus the GONE set on
        // animation end do the hiding.
        isFolder = true;
        AnimationSet animatorSet = initAnimationSet(0);
        FolderContent folderContent = new FolderContent(animatorSet).invoke();
        TranslateAnimation translateAnimation = folderContent.getTranslateAnimation();
        AlphaAnimation alphaAnimation = folderContent.getAlphaAnimation();

        recyclerView.setAnimation(animatorSet);
        animatorSet.addAnimation(translateAnimation);
        animatorSet.addAnimation(alphaAnimation);
        animatorSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These sizes are read by the fold and unfold animations; only recyclerHeight is used for
        // the slide distance.
        viewWidth = this.getMeasuredWidth();
        titleHeight = titleView.getMeasuredHeight();
        recyclerHeight = recyclerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Returns this so calls can be chained with setContent.
     */
    public FolderView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Builds a new adapter on every call, so a listener set earlier is not carried over; call
     * setOnItemSelectListener after this.
     */
    public FolderView setContent(ArrayList<String> contents) {
        folderAdapter = new FolderAdapter(getContext(), contents);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(folderAdapter);
        return this;
    }

    /**
     * Does nothing if setContent has not run yet, because there is no adapter to hold the
     * listener.
     */
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        if(folderAdapter != null) {
            folderAdapter.setOnItemSelectListener(listener);
        }
    }

    /**
     * Passing true makes the translate and fade share one interpolator, and fillAfter keeps the
     * list at its end position and alpha once the set finishes.
     */
    private AnimationSet initAnimationSet(long duration) {
        AnimationSet animatorSet = new AnimationSet(true);
        animatorSet.setDuration(duration);
        animatorSet.setFillAfter(true);
        return animatorSet;
    }

    /**
     * Builds the unfold step: swaps the right-hand arrow to the up icon and makes the list visible
     * before it slides in. With recyclerHeight 200 the list starts 200 px above its place and
     * moves down to 0 while fading from 0 to 1.
     */
    private class UnFolderContent {
        private TranslateAnimation translateAnimation;
        private AlphaAnimation alphaAnimation;

        public TranslateAnimation getTranslateAnimation() {
            return translateAnimation;
        }

        public AlphaAnimation getAlphaAnimation() {
            return alphaAnimation;
        }

        public UnFolderContent invoke() {
            Drawable unFolder = ContextCompat.getDrawable(mContext, R.drawable.arrow_up);
            // setCompoundDrawables does not size drawables itself, so bounds are set to the
            // drawable's minimum size first.
            unFolder.setBounds(0,0,unFolder.getMinimumWidth(), unFolder.getMinimumHeight());

            Drawable list = ContextCompat.getDrawable(mContext, R.drawable.list);
            list.setBounds(0,0,list.getMinimumWidth(), list.getMinimumHeight());
            titleView.setCompoundDrawables(list, null, unFolder, null);
            
            recyclerView.setVisibility(VISIBLE);
            
            translateAnimation = new TranslateAnimation(0, 0, -recyclerHeight, 0);
            alphaAnimation = new AlphaAnimation(0, 1);

            return this;
        }
    }

    /**
     * Builds the fold step. It keeps the caller's set so it can add an end listener that hides the
     * list once the slide-up and fade-out finish.
     */
    private class FolderContent {
        private TranslateAnimation translateAnimation;
        private AlphaAnimation alphaAnimation;
        private AnimationSet animatorSet;

        public FolderContent(AnimationSet animatorSet) {
            this.animatorSet = animatorSet;
        }

        public TranslateAnimation getTranslateAnimation() {
            return translateAnimation;
        }

        public AlphaAnimation getAlphaAnimation() {
            return alphaAnimation;
        }

        public FolderContent invoke() {
            Drawable folder = ContextCompat.getDrawable(mContext, R.drawable.arrow_down);
            folder.setBounds(0,0,folder.getMinimumWidth(), folder.getMinimumHeight());

            Drawable list = ContextCompat.getDrawable(mContext, R.drawable.list);
            list.setBounds(0,0,list.getMinimumWidth(), list.getMinimumHeight());
            titleView.setCompoundDrawables(list, null, folder, null);
            
            // Moves from 0 up to -recyclerHeight, the reverse of the unfold slide.
            translateAnimation = new TranslateAnimation(0, 0,  0, -recyclerHeight);
            alphaAnimation = new AlphaAnimation(1, 0);

            // Replaces any listener on this set; setting GONE at the end removes the list's space
            // from the layout only after it has faded out.
            animatorSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recyclerView.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            
            return this;
        }
    }

    /**
     * Inner list adapter; each row is a TextView built in code, with an icon on its left.
     */
    public static class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {

        private ArrayList<String> mDatas;
        private Context mContext;
        private OnItemSelectedListener mListener;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View view) {
                super(view);
                textView = (TextView) view;
            }
        }

        public void setOnItemSelectListener(OnItemSelectedListener listener) {
            this.mListener = listener;
        }

        public FolderAdapter(Context context, ArrayList<String> datas) {
            mContext = context;
            mDatas = datas;
        }

        @Override
        public FolderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            Drawable item = ContextCompat.getDrawable(mContext, R.drawable.item);
            item.setBounds(0,0,item.getMinimumWidth(), item.getMinimumHeight());
            textView.setCompoundDrawables(item, null, null, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Margins are left 30, top 5, right 10, bottom 10 dp, converted to pixels for this
            // context.
            params.setMargins(Tools.dip2px(parent.getContext(),30), Tools.dip2px(parent.getContext(),5), Tools.dip2px(parent.getContext(),10),
                    Tools.dip2px(parent.getContext(),10));
            textView.setLayoutParams(params);
            
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(final FolderAdapter.ViewHolder holder, final int position) {
            holder.textView.setText(mDatas.get(position));
            // A new click listener is set on every bind and captures that bind's position;
            // mListener must be set before a row is tapped, since it is called without a null
            // check.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemSelected(holder, position);
                }
            });
            Log.e(TAG, "onBindViewHolder ===> " + position);
        }

        @Override
        public int getItemCount() {
            // A null data list is shown as an empty list instead of failing.
            if(mDatas == null) {
                return 0;
            }
            return mDatas.size();
        }
    }

    /**
     * Receives the tapped row's holder and its position in the content list.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(FolderAdapter.ViewHolder holder, int position);
    }
}
