/*
 * Builds the about screen. It shows a banner ad, a line with the app name and installed version,
 * four tappable HTML links built from AppUtils values, and a back button handled by
 * CreditsBlackboardListener.
 */
package tormebex.anote;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ActivityCredits extends Activity {

    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_credits);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppUtils.apiKey);

        LinearLayout layout = (LinearLayout) findViewById (R.id.AdMod);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        // CreditsAdListener receives the ad container along with this activity.
        adView.setAdListener(new CreditsAdListener(this, layout));
        adView.loadAd(adRequest);

        // Link configurations
        String urlEmail = "<a href='mailto:"+ AppUtils.authorEmail +"'>" + getString(R.string.Activity_About_Email)+ AppUtils.authorEmail + "</a>";
        String urlSite = "<a href='"+ AppUtils.siteUrl +"'>" + getString(R.string.Activity_About_Website) + "</a>";
        String urlMarket = "<a href='"+ AppUtils.marketUrl +"'>" + getString(R.string.Activity_About_Market)+ "</a>";
        String urlGooglePlus = "<a href='"+ AppUtils.googlePlusUrl +"'>" + getString(R.string.Activity_About_GooglePlus)+ "</a>";

        // Application version
        String versionName = "";
        // If the package lookup fails, versionName stays "", and the first line becomes the app
        // name followed by a single space.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String credits = getString(R.string.app_name)+" "+versionName+"\n\nCopyright Notewright 2012 - 2013.\nIcons Oxigen";

        // Credits
        TextView lblCreditos = (TextView)findViewById(R.id.lblCreditos);
        TextView lblEmail = (TextView)findViewById(R.id.lblEmail);
        TextView lblWeb = (TextView)findViewById(R.id.lblURLPagina);
        TextView lblMarket = (TextView)findViewById(R.id.lblURLMarket);
        TextView lblGooglePlus = (TextView)findViewById(R.id.lblURLGooglePlus);
        lblCreditos.setText(credits);
        lblEmail.setText(Html.fromHtml(urlEmail));
        // LinkMovementMethod makes the anchors from Html.fromHtml respond to taps; without it they
        // would show as plain styled text.
        lblEmail.setMovementMethod(LinkMovementMethod.getInstance());
        lblWeb.setText(Html.fromHtml(urlSite));
        lblWeb.setMovementMethod(LinkMovementMethod.getInstance());
        lblMarket.setText(Html.fromHtml(urlMarket));
        lblMarket.setMovementMethod(LinkMovementMethod.getInstance());
        lblGooglePlus.setText(Html.fromHtml(urlGooglePlus));
        lblGooglePlus.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView backButton = (ImageView)findViewById(R.id.btnBack);
        // backClickListener is a field initializer, so it already exists when onCreate runs.
        backButton.setOnClickListener(backClickListener);
    }

    View.OnClickListener backClickListener = new CreditsBlackboardListener(this);

}
