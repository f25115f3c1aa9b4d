package com.netflix.mediaclient.ui.gdp

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.platform.agents.AgentRegistry
import app.platform.agents.ApiAgent
import com.google.gson.Gson
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.IntentLauncher
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdpActivityTest {
    private val clientContext = object : PlatformClientContext {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getClientId(): String = "client"
        override fun getStartTime(): Long = 0L
        override fun getGson(): Gson = Gson()
        override fun getPackageName(): String = getContext().packageName
        override fun getClientVersion(): Int? = null
        override fun getSdkUi(): Any? = null
    }

    private val platformField = NetflixPlatformProvider::class.java.getDeclaredField("platform").apply { isAccessible = true }

    /**
     * A platform's constructor asks for system services by blanked names and stops there, and with every agent named
     * alike its registry keeps only the last. The platform here holds a registry of just the API agent, not signed in,
     * so the page's server has no GraphQL repository yet; the registry's activity tracker is left out (it logs each
     * start through StringUtils). It goes in once the page is attached: attaching with a platform reads the user's
     * locale under blanked names.
     */
    private fun installPlatform() {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val platform = unsafe.allocateInstance(NetflixPlatformImpl::class.java)
        val registry = AgentRegistry(clientContext, listOf(ApiAgent(clientContext, emptyList())))
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(registry.activityTracker)
        NetflixPlatformImpl::class.java.getDeclaredField("agentProvider").apply { isAccessible = true }.set(platform, registry)
        platformField.set(NetflixPlatformProvider, platform)
    }

    @After
    fun removePlatform() = platformField.set(NetflixPlatformProvider, null)

    @Test
    fun theMenuOpensTheGamePageWhichShowsItsErrorWhenTheGameCannotBeFetched() {
        val menuIntent = Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java)
        NetflixActivity.addNetflixActivitySessionKey(menuIntent, "menu-1")
        // as recreated from a saved state: the menu makes no landing fragment, which reads the platform's agent
        val menu = Robolectric.buildActivity(MenuActivity::class.java, menuIntent).setup(android.os.Bundle()).get()

        IntentLauncher.launchGdpActivity(42, menu, null)

        val started = shadowOf(menu).nextStartedActivity
        assertEquals(GdpActivity::class.java.name, started.component?.className)
        val controller = Robolectric.buildActivity(GdpActivity::class.java, started)
        installPlatform()
        val page = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = page.supportFragmentManager.findFragmentById(android.R.id.content) as GdpFragment
        val composeView = fragment.requireView() as ViewGroup
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(root)
        assertEquals(listOf(page.getString(R.string.gdp_load_failed)), texts)
    }
}
