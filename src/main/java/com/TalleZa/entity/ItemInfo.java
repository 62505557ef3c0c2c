/*
 * Plain holder for a selectable item with no JSON parsing; selected starts false.
 */
package com.TalleZa.entity;

import java.io.Serializable;

public final class ItemInfo extends BaseResponse implements Serializable {
    public String name;
    public String code;
    public String description;
    public String imageUrl;
    public boolean selected = false;

}
