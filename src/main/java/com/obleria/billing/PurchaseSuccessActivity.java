package com.obleria.billing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obleria.billing.model.OfferModel;
import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Thanks the user after a purchase on BannerHost and names the offer bought (extra
 * "purchased_package_data", the offer as JSON); its button closes it.
 */
public class PurchaseSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_success);
        String data = getIntent().getStringExtra("purchased_package_data");
        OfferModel offer = data == null ? null : new Gson().fromJson(data, OfferModel.class);
        if (offer != null) {
            ((TextView) findViewById(R.id.tv_package)).setText(offer.subTime);
        }
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
    }
}
