/*
 * Gson model holding two strings, decorator and name, each null when its key is missing and
 * changeable through plain setters.
 */
package com.caldetec.wowcher.model.faq;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class StaticPageType {

    @SerializedName("decorator")
    private String decorator;
    @SerializedName("name")
    private String name;

    public void setDecorator(String decorator) {
        this.decorator = decorator;
    }

    public String getDecorator() {
        return decorator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
