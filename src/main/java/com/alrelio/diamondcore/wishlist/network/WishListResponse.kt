/*
 * Declares the wish-list response as a PersonalDataWrapper whose personalData holds a list of
 * WishProgram.
 */
package com.alrelio.diamondcore.wishlist.network

import com.alrelio.diamondcore.base.data.model.WishProgram
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.personaldata2.PersonalDataWrapper

@JsonClass(generateAdapter = true)
class WishListResponse : PersonalDataWrapper<List<WishProgram>>() {

}
