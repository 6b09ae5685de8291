/*
 * Animates intro pages while the pager is swiped, fading and shifting a page's title, description,
 * footer and image according to its offset from the centre.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garlafen.riderapp.transport.R;

public class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {

        // Every page view must carry an Integer tag holding its index. A missing tag throws
        // NullPointerException on unboxing.
        int pagePosition = (Integer) page.getTag();

        float pageWidth = page.getWidth();
        // Position runs from -1 to 1 across one page width, so this is the page's horizontal
        // offset in pixels. For example, width 1000 at position 0.4 gives 400.
        float pageWidthTimesPosition = pageWidth * position;
        float absPosition = Math.abs(position);

        // Only pages partly swiped in or out are animated; off-screen and fully selected pages stay as they are
        if (!(position <= -1f || position >= 1f) && position != 0f) {
            // The fade is linear: position 0.25 or -0.25 gives alpha 0.75, falling to 0 at the
            // edge.
            float alphaPercent = 1 - absPosition;

            page.findViewById(R.id.tv_intro_title).setAlpha(alphaPercent);

            View descriptionLabel = page.findViewById(R.id.tv_intro_description_label);
            View descriptionText = page.findViewById(R.id.tv_intro_description_text);
            View footer = page.findViewById(R.id.rl_intro_footer);

            // Halving the offset moves these views vertically at half the swipe distance, for
            // example -200 px at offset 400, which shifts them upward for a page to the right of
            // centre.
            descriptionLabel.setTranslationY(-pageWidthTimesPosition / 2);
            descriptionText.setTranslationY(-pageWidthTimesPosition / 2);
            footer.setTranslationY(-pageWidthTimesPosition / 2);

            descriptionLabel.setAlpha(alphaPercent);
            descriptionText.setAlpha(alphaPercent);
            footer.setAlpha(alphaPercent);


            View imageView = page.findViewById(R.id.iv_intro);

            // Only the first page's image is animated.
            if (pagePosition == 0 && imageView != null) {
                imageView.setAlpha(alphaPercent);
                // The image moves horizontally 1.5 times the offset in the opposite direction, for
                // example -600 px at offset 400.
                imageView.setTranslationX(-pageWidthTimesPosition * 1.5f);
            }
        }
    }
}
