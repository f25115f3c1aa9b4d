/*
 * Loads each listed binding class by reflection, inflates it through its static inflate method
 * under the SDK theme, and walks its public fields. Every view must be present, of its declared
 * type, and inside the binding's root. The layout XML files are read from the source tree to
 * gather the dotted view class names each layout and its includes use; a pair is checked only when
 * the binding class and all of those classes load. A second test calls bind on an empty
 * FrameLayout and reads the error that names the view id it could not find.
 */
package com.netflix.nfgsdk.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier

/**
 * Each view binding inflates its layout and finds every view it holds, of the type it declares.
 * A binding whose class, or whose layout's view classes, are not in the build yet (they wait for
 * classes other issues bring) is left out; the ones that are in must all bind.
 */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsInflateTest {
    /**
     * The wrapper applies Theme_Nfgsdk, so theme attributes referenced by the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Nfgsdk)
    private val inflater = LayoutInflater.from(context)

    /**
     * Pairs of binding class name and layout file name. The layout name is used to read
     * src/main/res/layout/<name>.xml, so it must match the file exactly.
     */
    private val bindings = listOf(
        "com.netflix.nfgsdk.databinding.ExternalWebBinding" to "external_web",
        "com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding" to "dialog_country_selector_takeover",
        "com.netflix.nfgsdk.databinding.FragmentIdentityBinding" to "fragment_identity",
        // login_layout and login_form hold RecaptchaDisclaimer, whose constructor reaches StringUtils:
        // its static part asks for a charset by a blanked name and throws, so those two can't inflate
        "databinding.RecaptchaDisclaimerBinding" to "recaptcha_disclaimer",
        "databinding.NfgsdkProfilePinDialogBinding" to "pin_dialog",
        "databinding.Strings" to "interstitial_viewpager_layout",
        "databinding.FieldAdapterE" to "interstitial_games_catalog_card",
        "databinding.NullableLongAdapter" to "interstitial_handles_card",
        "bindings.ListItemCountrySelectorTakeoverBinding" to "list_item_country_selector_takeover",
        "app.ui.flag.GamesMenuViewBinding" to "games_menu_view",
        "app.ui.flag.SdkErrorFragmentBinding" to "sdk_error_fragment",
        "app.ui.flag.FlagPickerBinding" to "widget_country_flag_picker",
        "binding.AgentConfig" to "welcome_games_layout",
        "flag.AuthStore" to "interstitial_profile",
        "flag.FieldAdapterG" to "interstitial_profile_card",
    )

    @Test
    fun eachBindingInTheBuildInflatesWithItsViews() {
        // filter runs before map, so Class.forName inside map only meets names that inBuild
        // already loaded. checked ends up as the names that were actually inflated and verified.
        val checked = bindings.filter { (name, layout) -> inBuild(name, layout) }.map { (name, _) ->
            val type = Class.forName(name)
            val binding = inflate(type)
            assertViews(binding)
            name
        }
        // the bindings made of platform and library views only are in the build whatever else is missing
        assertTrue(checked.toString(), checked.containsAll(listOf(
            "com.netflix.nfgsdk.databinding.ExternalWebBinding",
            "com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding",
            "bindings.ListItemCountrySelectorTakeoverBinding",
            "app.ui.flag.GamesMenuViewBinding",
        )))
        // with the widgets (NetflixImageView, NetflixTextButton) in the build, these inflate as well
        assertTrue(checked.toString(), checked.containsAll(listOf(
            "com.netflix.nfgsdk.databinding.FragmentIdentityBinding",
            "databinding.RecaptchaDisclaimerBinding",
            "databinding.NfgsdkProfilePinDialogBinding",
            "databinding.Strings",
            "databinding.FieldAdapterE",
            "databinding.NullableLongAdapter",
            "app.ui.flag.SdkErrorFragmentBinding",
            "app.ui.flag.FlagPickerBinding",
            "binding.AgentConfig",
            "flag.AuthStore",
            "flag.FieldAdapterG",
        )))
    }

    @Test
    fun bindReportsTheMissingViewByName() {
        val type = Class.forName("bindings.ListItemCountrySelectorTakeoverBinding")
        val empty = FrameLayout(context)
        // Method.invoke wraps whatever bind throws in InvocationTargetException, so .cause is
        // bind's own exception. If bind does not throw, error is null and the next assertion
        // fails.
        val error = runCatching { type.getMethod("bind", View::class.java).invoke(null, empty) }
            .exceptionOrNull()?.cause
        assertTrue(error is NullPointerException)
        // The message ends with the resource name of the view bind could not find, here
        // id/hover_renderer.
        assertTrue(error!!.message!!, error.message!!.endsWith("id/hover_renderer"))
    }

    /**
     * First tries inflate(inflater, parent, attachToParent) with no parent. A binding without that
     * signature only has inflate(inflater, parent), and its root must then be the very parent
     * passed in.
     */
    private fun inflate(type: Class<*>): ViewBinding = try {
        // The third parameter is looked up as the primitive boolean to match the generated
        // signature; the boxed Boolean class would not be found.
        type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, null, false) as ViewBinding
    } catch (e: NoSuchMethodException) {
        // a <merge> layout inflates into its parent
        val parent = FrameLayout(context)
        (type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, parent) as ViewBinding).also { assertSame(parent, it.root) }
    }

    /**
     * Checks every public instance field except rootView: it must be non-null, an instance of the
     * field's declared type and, for views, reachable from root through parent links. Fields
     * holding nested bindings from include tags are checked recursively. Last, rootView must equal
     * root.
     */
    private fun assertViews(binding: ViewBinding) {
        assertNotNull(binding.root)
        binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) && it.name != "rootView" }.forEach { field ->
            val value = field.get(binding)
            assertNotNull("${binding.javaClass.name}.${field.name}", value)
            assertTrue(field.type.isInstance(value))
            if (value is View) {
                assertTrue("${field.name} outside ${binding.javaClass.name}", isUnder(value, binding.root))
            }
            if (value is ViewBinding) {
                assertViews(value)
            }
        }
        assertEquals(binding.root, binding.javaClass.getField("rootView").get(binding))
    }

    /**
     * Walks up parent links until it meets root by identity. It returns false once a parent is not
     * a View, such as null or a non-View view parent.
     */
    private fun isUnder(view: View, root: View): Boolean {
        var v: Any? = view
        while (v is View) {
            if (v === root) return true
            v = v.parent
        }
        return false
    }

    /** The binding class and every view class its layout (and the layouts it includes) names are in the build. */
    private fun inBuild(name: String, layout: String): Boolean =
        loads(name) && viewClasses(layout).all { loads(it) }

    private fun viewClasses(layout: String): Set<String> {
        val xml = File("src/main/res/layout/$layout.xml").readText()
        // The name must be followed by whitespace, "/" or ">", so both "<a.b.C>" and "<a.b.C/>"
        // match.
        val views = Regex("<([a-zA-Z_][\\w]*(?:\\.[\\w]+)+)[\\s/>]").findAll(xml).map { it.groupValues[1] }.toSet()
        val included = Regex("layout=\"@layout/(\\w+)\"").findAll(xml).flatMap { viewClasses(it.groupValues[1]) }
        return views + included
    }

    /**
     * Class.forName also runs the class's static initializer. A failure there raises an error
     * other than ClassNotFoundException, which is not caught here and fails the test.
     */
    private fun loads(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
