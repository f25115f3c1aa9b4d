/*
 * Tests two web pages. The account page must place its web view in the layout and register a
 * ResponseToastJSBridge on it. An external link page must load the address from its newest intent
 * once the user returns to it. Both tests reach the web view through the activity's binding and
 * check it with Robolectric's web view shadow.
 */
package com.netflix.mediaclient.ui.web_view

import android.content.Intent
import com.netflix.mediaclient.ui.NetflixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountWebViewActivityTest {

    @Test
    fun theAccountPageShowsTheWebViewWithTheBridgeItsPageClosesItBy() {
        // AccountWebViewActivity.startActivity checks the address with StringUtils, which blanked
        // strings stop under test; the page is opened with the intent it builds
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountWebViewActivity::class.java)
        NetflixActivity.addNetflixActivitySessionKey(intent, "key")
        // Only created, not started or resumed, so the web view and its bridge must already be in
        // place after onCreate.
        val page = Robolectric.buildActivity(AccountWebViewActivity::class.java, intent).create().get()
        val webView = page.binding.externalWebView
        // A parent shows the web view was added to the layout, not merely constructed.
        assertTrue(webView.parent != null)

        // the page's script can close the screen through the bridge
        assertTrue(shadowOf(webView).getJavascriptInterface(ExternalLinkActivity.decodeString(""))
            is AccountWebViewActivity.ResponseToastJSBridge)
    }

    @Test
    fun anExternalLinkKeepsTheNewestAddressWhenTheUserComesBack() {
        val app = RuntimeEnvironment.getApplication()
        // Each link intent carries its address as an extra under the key that decodeString
        // returns.
        fun link(url: String) = Intent(app, ExternalLinkActivity::class.java).putExtra(ExternalLinkActivity.decodeString(""), url)
        val page = Robolectric.buildActivity(ExternalLinkActivity::class.java, link("https://example.com/first")).setup()
        val webView = shadowOf(page.get().binding.externalWebView)
        // The shadow is taken once and the later assertion reads it again, so the activity must
        // keep using the same web view.
        assertEquals("https://example.com/first", webView.lastLoadedUrl)

        page.newIntent(link("https://example.com/second"))
        // The second address is checked only after the full return to the foreground, so either
        // the new intent or the resume may be what loads it.
        page.pause().stop().restart().start().resume()
        assertEquals("https://example.com/second", webView.lastLoadedUrl)
    }
}
