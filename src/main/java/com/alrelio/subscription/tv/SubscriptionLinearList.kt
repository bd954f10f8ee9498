/*
 * A view inflatable from layout XML that lists offer items through offer view holders; its
 * behaviour comes from AdapterLayout.
 */
package com.alrelio.subscription.tv

import android.content.Context
import android.util.AttributeSet
import app.resources2.OfferListAdapter
import app.subscription.choice.AdapterLayout
import app.subscription.choice.OfferAdapter

class SubscriptionLinearList(context: Context, attrs: AttributeSet?) :
    AdapterLayout<OfferAdapter.OfferViewHolder, OfferListAdapter.OfferViewItem>(context, attrs)
