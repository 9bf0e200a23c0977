/*
 * Supplies the four fixed pages of the intro walkthrough to a ViewPager and runs their demo
 * animations. Page 0 starts auto-scrolling its locked ScrollView as soon as it is built. Page 1
 * keeps its title, add-tag and check-done views in fields so startTextInputHandler can type a
 * sample title one character at a time and then pop the two buttons in. Because the views are held
 * in shared fields, the animation, cancel and scroll-reset methods need the matching page to be
 * instantiated first.
 */
package com.evdeto.volo.app.scene.intro.intro.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.evdeto.volo.R;

public class WalkThroughPagerAdapter extends PagerAdapter
{
    /**
     * Each scroll run waits 800 ms, then moves 2000 px further down over 5000 ms while slowing
     * toward the end.
     */
    public static final int SCROLLVIEW_ANIMATION_DELAY = 800;
    public static final int SCROLLVIEW_ANIMATION_DURATION = 5000;
    public static final int SCROLLVIEW_ANIMATION_END_POSITION = 2000;

    public static final int IMAGEVIEW_ANIMATION_DELAY = 600;
    public static final int IMAGEVIEW_BUTTON_ANIMATION_DURATION = 300;

    /**
     * Timing trace: the first character appears at 0 ms and the eleventh at 1500 ms. At 1650 ms
     * the add-tag pop is scheduled, and at 2750 ms the check-done pop is scheduled. Each pop then
     * waits another 600 ms before it starts.
     */
    public static final int HANDLER_SEND_MESSAGE_ID = 0;
    public static final int HANDLER_SEND_MESSAGE_DELAY = 150;
    public static final int HANDLER_CHECK_DONE_START_DELAY = 1100;

    /**
     * Eleven entries, two of them spaces; the handler's count < 11 bound relies on this length.
     */
    public static final String[] SAMPLE_TITLE = {"잊", "지", " ", "못", "할", " ", "바", "르", "셀", "로", "나"};

    /**
     * Each field stays null until its page has been instantiated.
     */
    public ScrollView tutorialContentScrollA;
    public ScrollView tutorialContentScrollC;

    public TextView titleText;
    public ImageView addTagImage;
    public ImageView checkDoneImage;

    private Context content;
    private LayoutInflater inflater;

    private ObjectAnimator scrollViewAnimator;
    private AnimatorSet scrollViewAnimatorSet;

    private ObjectAnimator imageViewAnimator;
    private AnimatorSet imageViewAnimatorSet;

    private Handler handler;
    /**
     * Index of the next SAMPLE_TITLE entry; the values 11 and above also select the two button
     * phases.
     */
    private int count = 0;

    public WalkThroughPagerAdapter(Context context)
    {
        this.content = context;
        this.inflater = LayoutInflater.from(this.content);
    }

    @Override
    public int getCount()
    {
        // Fixed page count, so positions run from 0 to 3.
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position)
    {
        View view = null;

        switch (position)
        {
            case 0:
            {
                view = inflater.inflate(R.layout.item_walk_through_page_1, null);

                tutorialContentScrollA = (ScrollView) view.findViewById(R.id.scroll_tutorial_content_a);
                // Consuming every touch stops the user from scrolling, so only the animation moves
                // this content.
                tutorialContentScrollA.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        return true;
                    }
                });
                // Page 2's scroll view is locked the same way but is not auto-started here.
                startScrollToAnim(tutorialContentScrollA);
                break;
            }
            case 1:
            {
                view = inflater.inflate(R.layout.item_walk_through_page_2, null);

                titleText = (TextView) view.findViewById(R.id.text_title);
                addTagImage = (ImageView) view.findViewById(R.id.image_add_tag);
                checkDoneImage = (ImageView) view.findViewById(R.id.image_check_done);
                break;
            }
            case 2:
            {
                view = inflater.inflate(R.layout.item_walk_through_page_3, null);

                tutorialContentScrollC = (ScrollView) view.findViewById(R.id.scroll_tutorial_content_c);
                tutorialContentScrollC.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        return true;
                    }
                });
                break;
            }
            case 3:
            {
                view = inflater.inflate(R.layout.item_walk_through_page_4, null);
                break;
            }
        }

        ((ViewPager) collection).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view)
    {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == ((View) object);
    }

    @Override
    public void startUpdate(ViewGroup container)
    {
        super.startUpdate(container);
    }

    public void startScrollToAnim(View view)
    {
        // scrollYBy is relative, so each call adds 2000 px to the current position;
        // cancelScrollViewAnimator puts it back to 0.
        scrollViewAnimator = ViewPropertyObjectAnimator.animate(view)
                                                       .scrollYBy(SCROLLVIEW_ANIMATION_END_POSITION)
                                                       .get();

        scrollViewAnimatorSet = new AnimatorSet();
        scrollViewAnimatorSet.playTogether(scrollViewAnimator);
        scrollViewAnimatorSet.setInterpolator(new DecelerateInterpolator());
        scrollViewAnimatorSet.setStartDelay(SCROLLVIEW_ANIMATION_DELAY);
        scrollViewAnimatorSet.setDuration(SCROLLVIEW_ANIMATION_DURATION);
        // The fields are overwritten on each call, so only the most recent run can be cancelled.
        scrollViewAnimatorSet.start();
    }

    public void startButtonClickAnim(final View view)
    {
        // Starting from zero scale makes the view grow in, and OvershootInterpolator lets it
        // briefly exceed full size before settling at 1.0.
        view.setScaleX(0.0f);
        view.setScaleY(0.0f);

        imageViewAnimator = ViewPropertyObjectAnimator.animate(view)
                                                      .scales(1.0f)
                                                      .get();

        imageViewAnimatorSet = new AnimatorSet();
        imageViewAnimatorSet.playTogether(imageViewAnimator);
        imageViewAnimatorSet.setInterpolator(new OvershootInterpolator());
        imageViewAnimatorSet.setStartDelay(IMAGEVIEW_ANIMATION_DELAY);
        imageViewAnimatorSet.setDuration(IMAGEVIEW_BUTTON_ANIMATION_DURATION);
        imageViewAnimatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                // The add-tag view swaps to its pressed-style drawable and check-done becomes
                // fully opaque; any other view is only scaled.
                if(view.getId() == R.id.image_add_tag)
                    view.setBackgroundResource(R.drawable.img_tutorial_b_05);
                else if(view.getId() == R.id.image_check_done)
                    view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {

            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });
        imageViewAnimatorSet.start();
    }

    public void startTextInputHandler()
    {
        // Resets page 1 to its starting look so a replay begins from an empty title, the original
        // add-tag drawable and a dimmed check-done.
        count = 0;
        titleText.setText("");
        addTagImage.setBackgroundResource(R.drawable.img_tutorial_b_04);
        checkDoneImage.setAlpha(0.54f);

        // A no-arg Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one, such as the UI thread.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Phases: counts 0–10 append one character 150 ms apart, count 11 pops add-tag and
                // waits 1100 ms, and the next message pops check-done and posts no further
                // message, which ends the sequence.
                if (count < 11)
                {
                    titleText.append(SAMPLE_TITLE[count]);
                    count++;
                    sendEmptyMessageDelayed(HANDLER_SEND_MESSAGE_ID, HANDLER_SEND_MESSAGE_DELAY);
                }
                else if (count == 11)
                {
                    startButtonClickAnim(addTagImage);
                    count++;
                    sendEmptyMessageDelayed(HANDLER_SEND_MESSAGE_ID, HANDLER_CHECK_DONE_START_DELAY);
                }
                else
                {
                    startButtonClickAnim(checkDoneImage);
                }
            }
        };

        // The first message has no delay, so typing starts at once.
        handler.sendEmptyMessage(HANDLER_SEND_MESSAGE_ID);
    }

    public void cancelScrollViewAnimator()
    {
        // The set is assigned in the same method as the animator, so checking one covers both.
        if(scrollViewAnimator != null)
        {
            scrollViewAnimator.cancel();
            scrollViewAnimatorSet.end();
        }

        // Both scroll views must already exist, so pages 0 and 2 need to have been instantiated
        // before this call.
        setTutorialContentScrollA(0);
        setTutorialContentScrollC(0);
    }

    public void cancelImageViewAnimator()
    {
        if(imageViewAnimator != null)
        {
            imageViewAnimator.cancel();
            imageViewAnimatorSet.end();
        }

        // Message id 0 is HANDLER_SEND_MESSAGE_ID, so removing it stops the typing and pop
        // sequence wherever it has reached.
        if(handler != null)
            handler.removeMessages(0);
    }

    public void setTutorialContentScrollA(int y)
    {
        tutorialContentScrollA.setScrollY(y);
    }

    public void setTutorialContentScrollC(int y)
    {
        tutorialContentScrollC.setScrollY(y);
    }
}
