/*
 * Builds the personal-data request for the "wishlist" query, carrying a list of WishProgram
 * entries. Moshi serializes the whole request object, so the list kept in mWishPrograms appears in
 * the JSON under the "wishlist" key. setData passes the payload to the superclass and also keeps a
 * typed copy in that field.
 */
package com.alrelio.diamondcore.wishlist.network;

import com.alrelio.diamondcore.base.data.model.WishProgram;

import app.personaldata2.PersonalDataRequest;

import java.util.List;
import java.util.Map;

import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;

public class WishListRequest extends PersonalDataRequest {

    private static final String OBJECT_KEY = "wishlist";

    public static final String BASE_QUERY = OBJECT_KEY;
    /**
     * The JSON key is the same string as the base query, so renaming OBJECT_KEY changes both the
     * query and the serialized field name.
     */
    @Json(name = OBJECT_KEY)
    private List<WishProgram> mWishPrograms;

    public WishListRequest(
            List<WishProgram> data, Map<Object, Integer> headerExtraParams, int request) {
        super(BASE_QUERY, null, data, headerExtraParams, 1, 1, request);
    }

    public WishListRequest(int request) {
        super(BASE_QUERY, null, null, null, 1, 1, request);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // Unchecked cast: a non-list argument throws ClassCastException here, after super.setData
        // has already stored it.
        this.mWishPrograms = (List<WishProgram>) data;
    }

    @Override
    public Object toJsonValue(Moshi moshi) {
        // Uses an adapter for this class itself, so the serialized value comes from this class's
        // fields, including mWishPrograms under "wishlist".
        return moshi.adapter(WishListRequest.class).toJsonValue(this);
    }
}
