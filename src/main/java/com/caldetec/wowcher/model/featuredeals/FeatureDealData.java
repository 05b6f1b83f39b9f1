/*
 * Holds one featured deal read by the Simple XML framework: an optional child element mapped to a
 * FeatureDeal and an optional attribute kept as a plain string.
 */
package com.caldetec.wowcher.model.featuredeals;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class FeatureDealData {

    @Element(required=false)
    private FeatureDeal featuredDeal;

    /**
     * Both mappings are optional, so a missing element or attribute leaves its field null.
     */
    @Attribute(required=false)
    private String clazz;

    public String getClazz ()
    {
        return clazz;
    }

    public void setClazz (String clazz)
    {
        this.clazz = clazz;
    }

    public FeatureDeal getFeaturedDeal ()
    {
        return featuredDeal;
    }

    public void setFeaturedDeal (FeatureDeal featuredDeal)
    {
        this.featuredDeal = featuredDeal;
    }

}
