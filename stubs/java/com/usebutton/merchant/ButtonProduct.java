// Stand-in for the Button merchant SDK (not served): a tracked product (tracking records nothing).
package com.usebutton.merchant;

import java.util.List;

public class ButtonProduct implements ButtonProductCompatible {
    public void setId(String id) {
    }

    public void setName(String name) {
    }

    public void setCategories(List<String> categories) {
    }

    public void setCurrency(String currency) {
    }

    public void setValue(int value) {
    }

    public void setQuantity(int quantity) {
    }

    public void setUrl(String url) {
    }
}
