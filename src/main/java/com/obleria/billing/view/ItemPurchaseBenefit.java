/*
 * A benefit row that inflates an icon, title and description layout into this LinearLayout and
 * fills it from the offer_type XML attribute. The attribute picks one of six title and description
 * string pairs and defaults to 1. The icon is the same drawable for every type. If any of the
 * three views is missing, construction throws an exception naming the first one missing.
 */
package com.obleria.billing.view;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


public class ItemPurchaseBenefit extends LinearLayout {
    public ItemPurchaseBenefit(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.item_purchase_benefit, this, false);
        addView(v);
        // id is updated before each lookup, so the exception at the end names the view that was
        // not found.
        int id = R.id.iv_avatar;
        AppCompatImageView avatar = v.findViewById(id);
        if (avatar != null) {
            id = R.id.tv_desc;
            AppCompatTextView desc = v.findViewById(id);
            if (desc != null) {
                id = R.id.tv_title;
                AppCompatTextView title = v.findViewById(id);
                if (title != null) {
                    // Reads the ItemPurchaseBenefit styleable from the attribute set given by the
                    // layout inflater.
                    TypedArray s = context.obtainStyledAttributes(attrs, R.styleable.ItemPurchaseBenefit);
                    if(s != null) {
                        // The default of 1 applies when offer_type is not set in XML, which
                        // selects the first benefit's strings.
                        int offerType = s.getInt(R.styleable.ItemPurchaseBenefit_offer_type, 1);
                        String titleStr = "";
                        String descStr = "";
                        // Every offer type uses this one icon; only the strings vary.
                        int avatarId = R.drawable.ic_premium_benefit;
                        // A value outside 1 to 6 matches no case, so the title and description are
                        // set to empty strings while the icon is still applied.
                        switch(offerType) {
                            case 1:
                                titleStr = context.getString(R.string.purchase_benefit_1_title);
                                descStr = context.getString(R.string.purchase_benefit_1_desc);
                                break;
                            case 2:
                                titleStr = context.getString(R.string.purchase_benefit_2_title);
                                descStr = context.getString(R.string.purchase_benefit_2_desc);
                                break;
                            case 3:
                                titleStr = context.getString(R.string.purchase_benefit_3_title);
                                descStr = context.getString(R.string.purchase_benefit_3_desc);
                                break;
                            case 4:
                                titleStr = context.getString(R.string.purchase_benefit_4_title);
                                descStr = context.getString(R.string.purchase_benefit_4_desc);
                                break;
                            case 5:
                                titleStr = context.getString(R.string.purchase_benefit_5_title);
                                descStr = context.getString(R.string.purchase_benefit_5_desc);
                                break;
                            case 6:
                                titleStr = context.getString(R.string.purchase_benefit_6_title);
                                descStr = context.getString(R.string.purchase_benefit_6_desc);
                                break;
                        }
                        avatar.setImageResource(avatarId);
                        title.setText(titleStr);
                        desc.setText(descStr);
                        // Returns the TypedArray for reuse, so it must not be read after this
                        // call.
                        s.recycle();
                    }
                    return;
                }
            }
        }
        // Reached only when a required view lookup returned null.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
