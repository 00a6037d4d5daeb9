/*
 * Opens the credits screen from the blackboard's credits button and checks its heading, each
 * link's target and that Back starts the blackboard again.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    /**
     * Reads the URL of the first URLSpan in the view's text; a view with no span fails with an
     * index error.
     */
    static String link(ActivityCredits credits, int id) {
        CharSequence text = ((TextView) credits.findViewById(id)).getText();
        return ((Spanned) text).getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    @Test
    public void creditsShowNameVersionAndLinksAndBackReturns() {
        ActivityBlackboard blackboard = BlackboardTest.open(null);
        blackboard.findViewById(R.id.btnCredits).performClick();
        Intent open = shadowOf(blackboard).getNextStartedActivity();
        ActivityCredits credits = Robolectric.buildActivity(ActivityCredits.class, open).setup().get();

        String text = ((TextView) credits.findViewById(R.id.lblCreditos)).getText().toString();
        // The full text is passed as the failure message so a wrong heading shows what was
        // displayed.
        assertTrue(text, text.startsWith("ANote 1.3\n"));
        assertEquals("mailto:" + AppUtils.authorEmail, link(credits, R.id.lblEmail));
        assertEquals(AppUtils.siteUrl, link(credits, R.id.lblURLPagina));
        assertEquals(AppUtils.marketUrl, link(credits, R.id.lblURLMarket));
        assertEquals(AppUtils.googlePlusUrl, link(credits, R.id.lblURLGooglePlus));

        credits.findViewById(R.id.btnBack).performClick();
        assertEquals(ActivityBlackboard.class.getName(),
                shadowOf(credits).getNextStartedActivity().getComponent().getClassName());
    }
}
