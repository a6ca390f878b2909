/*
 * Holds the fetched style catalogue as two lists, one per gender. AiComicThumbActivity iterates
 * over both lists, so each must be non-null after parsing.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic;

import java.util.List;

public class CartoonResponse {

    /**
     * Spelled with a capital M, unlike female; a mapper that goes by field name would look for the
     * keys "Male" and "female".
     */
    private List<CartoonItem> Male;
    private List<CartoonItem> female;

    // Getter and Setter methods
    public List<CartoonItem> getMale() {
        return Male;
    }

    public void setMale(List<CartoonItem> male) {
        this.Male = male;
    }

    public List<CartoonItem> getFemale() {
        return female;
    }

    public void setFemale(List<CartoonItem> female) {
        this.female = female;
    }
}
