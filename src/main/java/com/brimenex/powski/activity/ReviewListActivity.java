/*
 * Shows the review list layout; onCreate only sets the content view.
 */
package com.brimenex.powski.activity;

import android.os.Bundle;

import com.brimenex.powski.R;

public class ReviewListActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review_list);

  }


}
