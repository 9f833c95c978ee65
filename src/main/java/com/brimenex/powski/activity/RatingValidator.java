/*
 * Form field for the review star rating, read from the activity's starButtons. Validation passes
 * when at least one button is selected, and the value is the integer in a selected button's tag.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.view.FormField;
import com.brimenex.powski.view.FormValidationException;

/*评分字段*/
class RatingValidator implements FormField{

    final ReviewFormActivity activity;

    RatingValidator(ReviewFormActivity activity){
        this.activity= activity;
    }

    @Override
    public boolean validate() throws FormValidationException {
        boolean isSelected=false;

        // Stops at the first selected star; if no star is selected, or the array is empty,
        // validate throws FormValidationException.
        for(int i=0; i<this.activity.starButtons.length;i++ ){

            if(this.activity.starButtons[i].isSelected() == true){
                isSelected= true;
                break;
            }

        }

        if(isSelected==false){
            throw new FormValidationException("请选择");
        }
        return true;
    }

    @Override
    public String getName() {
        return "rating";
    }

    @Override
    public Object getValue() {

        // Stays null when no star is selected.
        Integer rating=null;

        //点击的按钮
        for(int i=0; i<this.activity.starButtons.length;i++ ){

            // There is no break here, so the last selected button wins; e.g. if the stars tagged 1
            // to 3 are all selected, the value is 3.
            if(this.activity.starButtons[i].isSelected() == true){
                // The tag must be the text of an integer, otherwise parseInt throws
                // NumberFormatException.
                rating= Integer.parseInt(this.activity.starButtons[i].getTag().toString());
            }
        }
        return rating;
    }
}
