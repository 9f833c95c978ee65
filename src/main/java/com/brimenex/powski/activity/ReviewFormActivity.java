/*
 * Lets the user rate a mountain from 1 to 5 stars and write a review. onCreate collects the five
 * star buttons, requests the user's existing review for the "id" extra and gives the form a submit
 * listener and a RatingValidator field; selectStar marks stars and validates again.
 */
package com.brimenex.powski.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormLayout;

public class ReviewFormActivity extends BaseActivity {

    ImageButton[] starButtons = null;
    FormLayout reviewForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        starButtons = new ImageButton[5];
        setContentView(R.layout.activity_review_form);
        setTopBarTitleRes(R.string.mt_tb_writeRivew);

        starButtons[0] = (ImageButton) findViewById(R.id.rating_star_1);
        starButtons[1] = (ImageButton) findViewById(R.id.rating_star_2);
        starButtons[2] = (ImageButton) findViewById(R.id.rating_star_3);
        starButtons[3] = (ImageButton) findViewById(R.id.rating_star_4);
        starButtons[4] = (ImageButton) findViewById(R.id.rating_star_5);
        ApiClient.get("/Mountains/" + this.getIntent().getStringExtra("id") +"/Reviews/me", new ReviewLoadCallback(this));

        reviewForm = (FormLayout)findViewById(R.id.theForm);
        reviewForm.setFormListener(new ReviewSubmitListener(this));
        reviewForm.addField(new RatingValidator(this));

    }

    public void selectStar(View view) {

        // The tag is the 1-based star number: tag "3" gives index 2, selecting stars 0 to 2 and
        // clearing 3 and 4; a non-numeric tag throws NumberFormatException.
        int selectedIndex = Integer.parseInt((String)view.getTag()) - 1;
        for (int i=0; i< starButtons.length; i++) {
            if (i<=selectedIndex)  {
                starButtons[i].setSelected(true);
            }
            else {
                starButtons[i].setSelected(false);
            }
        }
        // Validation runs again so the rating field sees the new selection.
        reviewForm.validateFields(false);
    }
}
