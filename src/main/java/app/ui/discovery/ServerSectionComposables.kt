/*
 * Renders one server-driven discovery section as a screen-wide card, with a gradient background
 * when the section asks for one. ResponsiveLayout picks ElementSection in portrait and
 * DetailSection otherwise, then draws the caller's bottomContent below it. Each section reads the
 * multi-headline summary from the section's MediaFragmentData, looks for a GradientConfig tag for
 * its own orientation, and draws ContentBackground behind CardContent when that tag enables the
 * gradient. ContentBackground is a BoxScope extension, so it can only be called inside a Box,
 * which both sections supply.
 */
package app.ui.discovery

import android.content.res.Configuration
import app.graphql.model.ArtworkHolder
import app.graphql.model.GradientConfig
import app.graphql.model.ItemSummary
import app.graphql.model.MediaFragmentData
import app.graphql.model.SectionTreatments
import app.graphql.model.Url
import app.graphql.types.Orientation
import app.theme.ThemeColors
import app.typography.FontFamilyRef
import app.ui.components.ThemedText
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R
import sytatec.ContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun ElementSection(
    section: ServerElementSectionData,
) {

    // The plain `as` cast throws a ClassCastException if the section data is any other type.
    val mediaFragment = section.data as MediaFragmentData
 
    // Without a poster or a multi-headline treatment the section returns early and draws nothing.
    val headline: ItemSummary = mediaFragment.poster?.multiHeadlineTreatment ?: return
    
    // Only HORIZONTAL tags count here, and the first one found wins, so later duplicates are
    // ignored. Null tags or no match give null, which means no background.
    val tag: GradientConfig? = headline.tags?.filterIsInstance<GradientConfig>()?.firstOrNull { it.orientation == Orientation.HORIZONTAL}
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) { 
        // Comparing with `== true` treats a null flag the same as false.
        if (tag != null && tag.showGradient == true ) {
            // It is declared before CardContent, so the Box draws it underneath the text.
            ContentBackground()
        }
        // The card is pinned to the full screen width in dp, and it is tagged with the section
        // edge id turned into a string.
        CardContent(
            summary = headline,
            modifier = Modifier
            .width(LocalConfiguration.current.screenWidthDp.dp).
            withTestTag("${section.sectionEdgeId}")
            )
    }
    
}

@Composable
internal fun DetailSection(
    section: ServerElementSectionData,
) {

    val mediaFragment = section.data as MediaFragmentData

    val headline: ItemSummary = mediaFragment.poster?.multiHeadlineTreatment ?: return

    // This mirrors ElementSection but matches a VERTICAL gradient tag, so each layout has its own
    // gradient switch.
    val tag: GradientConfig? = headline.tags?.filterIsInstance<GradientConfig>()?.firstOrNull { it.orientation == Orientation.VERTICAL }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        if (tag != null && tag.showGradient == true) {
            ContentBackground()
        }

        CardContent(
            summary = headline,
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp).
                       withTestTag("${section.sectionEdgeId}")

        )
    }
}

@Composable
internal fun CardContent(
    summary: ItemSummary, modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // A null summary drops the whole row, icon included. The icon's empty contentDescription
        // gives it no spoken label.
        summary.summary?.let {
            // The 4dp bottom padding here plus the detail text's 0dp top padding keep the two
            // lines close together.
            Row(modifier = Modifier.padding(
                start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp
            )) {
                Image(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    painter = painterResource(R.drawable.game_controller_small),
                    contentDescription = "",
                )
                ThemedText(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically),
                    textStyle = FontFamilyRef.BodyTextStyle,
                    text = it,
                )
            }
        }

        // A null detail is skipped. With both fields null the Column is empty.
        summary.detail?.let {
            ThemedText(
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                textStyle = FontFamilyRef.BodyMediumStyle,
                color = Token.Color.DetailText,
                text = it,
            )
        }




    }
}

@Composable
internal fun BoxScope.ContentBackground() {
    // matchParentSize sizes this fill to the Box only after the Box's other children have been
    // measured. So the background covers the card without changing the card's size.
    val backgroundColor = ThemeColors.composeColor(Token.Color.SectionBackground)
    Box(
        modifier = Modifier
        .matchParentSize()
        .background(backgroundColor)
        )

    // The decorative image sits at the top-start corner, is scaled to the full width, and is
    // capped at 76dp tall. Any height beyond that shows only the solid fill.
    val backgroundImage = painterResource(R.drawable.discovery_home_content_background)
    Image(
        painter = backgroundImage,
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .align(Alignment.TopStart)
            .heightIn(max = 76.dp)
            .fillMaxWidth(),
    )
}

@Composable
internal fun ResponsiveLayout(
    contentScope: ContentScope,
    seedListener: UiEventListener,
    section: ServerElementSectionData,
    bottomContent: @Composable (() -> Unit),
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    
    // Any orientation other than portrait, such as landscape or undefined, goes to DetailSection.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ElementSection(
                section = section,
            )
            
            bottomContent()
        }
    } else {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DetailSection(
                section = section,
            )
            
            bottomContent()
        }
    }
}

/**
 * Holds one GradientConfig per orientation, both with showGradient set to true. Either section
 * variant would therefore draw the background for this treatment.
 */
private val initialSections = SectionTreatments(
    typename = "",
    standardTreatment = null,
    multiHeadlineTreatment = ItemSummary(
        name = "",
        summary = "",
        detail = "",
        tags = listOf(
            GradientConfig(
                orientation = Orientation.HORIZONTAL,
                showGradient = true
            ), GradientConfig(
                orientation = Orientation.VERTICAL, showGradient = true
            )
        ),
        owner = ArtworkHolder(
            artwork = Url(
                url = ""
            )
        )
    ),
    null
)
