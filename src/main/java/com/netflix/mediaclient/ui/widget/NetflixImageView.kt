/*
 * Extends an image view with Glide image loading, a fixed aspect ratio, circular or rounded-corner
 * clipping, an optional border and a stack of overlay drawables drawn over the image. Construction
 * reads the XML attributes once, adding overlays to the layer list and applying the outline. After
 * that, updateRoundedCornerParams, setBorder and addOverlay change the same state. Every view
 * callback about drawables (state, hotspot, measure, layout direction, verification) goes to each
 * overlay layer and to the foreground layer when one exists. A listener passed to showImage is
 * held weakly and told the load's outcome at most once.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import app.logging.BaseLauncher
import app.ui.view.OutlineProviderUtils
import java.lang.ref.WeakReference

open class NetflixImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ImageLoader.ImageLoaderViewAdapter {
    /**
     * Written by setAssetFetchLatency; nothing in this class reads it.
     */
    var assetFetchLatencyInMs: Int = 0
    /**
     * Backing state for imageLoaderInfo, imageUrl, isImageLoaded and the presentation-tracking
     * check; when it is null, those readers report no URL and not loaded.
     */
    var info: ImageLoaderInfo? = null
    /**
     * Anyone can read it, but only setImageDataSource assigns it.
     */
    var imageDataSource: ImageDataSource? = null
        private set
    /**
     * Exists only when the platform foreground is not used; because useNativeForeground is true,
     * this is null and every foreground call below falls through to the platform implementation.
     */
    private val foregroundLayer: DrawableLayer? =
        if (useNativeForeground) null else DrawableLayer(this)
    /**
     * Overlays kept in the order they were added, which is also draw order, so later overlays
     * paint over earlier ones.
     */
    private val layers: MutableList<DrawableLayer> = ArrayList<DrawableLayer>()
    /**
     * A single spec object reused on every measure pass; onMeasure writes the incoming specs into
     * it, and AspectRatioMeasure may rewrite them before they reach super.onMeasure.
     */
    private val measureSpec: AspectRatioMeasure.Spec = AspectRatioMeasure.Spec()
    private var roundAsCircle: Boolean = false
    private var roundedCornerRadius: Float = 0f
    /**
     * A relayout is requested only on a real change, so assigning the same value again, null
     * included, does nothing.
     */
    var aspectRatio: Float? = null
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    /**
     * The overlay currently used as the border; it is also an entry in layers, so removing it must
     * touch both.
     */
    private var border: RoundedColorDrawable? = null
    /**
     * Holds the showImage listener weakly so a pending load does not keep it reachable; it is
     * cleared and nulled after the first notification.
     */
    private var listenerRef: WeakReference<RenderCompletionListener?>? = null
    override var imageLoaderInfo: ImageLoaderInfo?
        get() = info
        set(imageLoaderInfo) {
            info = imageLoaderInfo
        }

    /**
     * A null ratio becomes 0 for the loader; the setter always stores a non-null value, so
     * assigning 0 gives 0f rather than restoring null.
     */
    override var aspectRatioForImageLoader: Float
        get() = if (aspectRatio == null) 0.0f else aspectRatio!!
        set(aspectRatio) {
            this.aspectRatio = aspectRatio
        }

    val imageUrl: String?
        get() = if (info == null) {
            null
        } else info!!.imageUrl

    override val imageView: NetflixImageView
        get() = this

    override val isImageLoaded: Boolean
        get() = if (info == null) {
            false
        } else info!!.loaded

    override fun setImageDataSource(imageDataSource: ImageDataSource?) {
        this.imageDataSource = imageDataSource
    }

    public override fun getForeground(): Drawable? {
        return if (useNativeForeground) {
            super.getForeground()
        } else foregroundLayer?.drawable
    }

    /**
     * Branches on foregroundLayer rather than on the flag; the result is the same because the
     * layer exists exactly when the flag is false.
     */
    public override fun setForeground(foreground: Drawable?) {
        if (foregroundLayer != null) {
            foregroundLayer.drawable = foreground
        } else {
            super.setForeground(foreground)
        }
    }

    public override fun setForegroundGravity(gravity: Int) {
        if (foregroundLayer != null) {
            foregroundLayer.gravity = gravity
        } else {
            super.setForegroundGravity(gravity)
        }
    }

    public override fun setForegroundTintList(tint: ColorStateList?) {
        if (foregroundLayer != null) {
            foregroundLayer.tintList = tint
            if (tintStateCode <= 7687) {
                var i: Int = tintStateCode
                while (true) {
                    i = tintStateCode
                    val next: Int = i + 26
                    if (next == 25) {
                        break
                    }
                    if (next != 40) {
                        continue
                    }
                    tintStateCode = (i * 61 + i) shr 75
                }
                while (true) {
                    tintStateCode = ((tintStateCode + i) xor 0xb7b) % 120
                }
            }
        } else {
            super.setForegroundTintList(tint)
        }
    }

    /**
     * A null mode becomes CLEAR on the compat layer but goes to the platform unchanged.
     */
    public override fun setForegroundTintMode(tintMode: PorterDuff.Mode?) {
        if (foregroundLayer != null) {
            foregroundLayer.tintMode = tintMode ?: PorterDuff.Mode.CLEAR
        } else {
            super.setForegroundTintMode(tintMode)
        }
    }

    /**
     * Attributes are read only when the view is inflated with attrs; the outline step at the end
     * runs either way, using the defaults false and 0.
     */
    init {
        if (attrs != null) {
            val a: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.NetflixImageView)

            // A missing attribute gives null rather than 0, so a ratio applies only when the
            // layout sets one.
            aspectRatio = if (a.hasValue(R.styleable.NetflixImageView_viewAspectRatio)) {
                a.getFloat(R.styleable.NetflixImageView_viewAspectRatio, 0.0f)
            } else {
                null
            }
            roundAsCircle = a.getBoolean(R.styleable.NetflixImageView_roundAsCircle, roundAsCircle)
            roundedCornerRadius =
                a.getDimension(R.styleable.NetflixImageView_roundedCornerRadius, 0f)

            val image: Drawable? = if (a.hasValue(R.styleable.NetflixImageView_netflixOverlayImage)) {
                a.getDrawable(R.styleable.NetflixImageView_netflixOverlayImage)
            } else {
                null
            }
            // The overlay image is the first layer added, so it sits at index 0 under any border
            // added later. Its gravity is replaced only when the gravity attribute is present;
            // otherwise the default from addOverlay stays.
            val layer: DrawableLayer? = if (image != null) {
                addOverlay(image)
                layers[0]
            } else {
                null
            }

            (if (a.hasValue(R.styleable.NetflixImageView_netflixOverlayImageGravity)) {
                    layer
                } else {
                    null
                })?.gravity =
                a.getInt(R.styleable.NetflixImageView_netflixOverlayImageGravity, DEFAULT_LAYER_GRAVITY)

            // mutate gives this view its own drawable state, so tinting the foreground does not
            // change other users of the same resource.
            if (a.hasValue(R.styleable.NetflixImageView_foreground)) {
                val foreground: Drawable? = a.getDrawable(R.styleable.NetflixImageView_foreground)
                if (foreground != null) {
                    setForeground(foreground.mutate())
                }
            }

            if (a.hasValue(R.styleable.NetflixImageView_foregroundGravity)) {
                setForegroundGravity(
                    a.getInt(
                        R.styleable.NetflixImageView_foregroundGravity,
                        DEFAULT_LAYER_GRAVITY
                    )
                )
            }

            if (a.hasValue(R.styleable.NetflixImageView_foregroundTint)) {
                setForegroundTintList(a.getColorStateList(R.styleable.NetflixImageView_foregroundTint))
            }

            // A border is created only when a width is given, and a missing color gives a
            // transparent border. It uses the corner radius read above, so that radius must be
            // read first.
            if (a.hasValue(R.styleable.NetflixImageView_roundingBorderWidth)) {
                val borderWidth: Float =
                    a.getDimension(R.styleable.NetflixImageView_roundingBorderWidth, 0f)
                val borderColor: Int =
                    a.getColor(R.styleable.NetflixImageView_roundingBorderColor, Color.TRANSPARENT)
                val drawable: RoundedColorDrawable =
                    RoundedColorDrawable(roundedCornerRadius, 0)
                drawable.setBorder(borderColor, borderWidth)
                addOverlay(drawable)
                border = drawable
            }

            // Returns the TypedArray for reuse, so no attribute may be read after this.
            a.recycle()
        }
        // Circle clipping takes priority over a corner radius; with neither, no outline is
        // applied.
        if (roundAsCircle) {
            OutlineProviderUtils.applyClipOutline(this)
        } else if (roundedCornerRadius > 0) {
            OutlineProviderUtils.applyRoundedOutline(
                this,
                roundedCornerRadius.toInt()
            )
        }
    }

    /**
     * Starts a Glide load into this view and drops the earlier listener, so that listener is no
     * longer notified. Both callbacks return false, so Glide still puts the loaded or error
     * drawable on the view. fallbackDrawable is shown for a null URL, and errorDrawable is shown
     * when the load fails.
     */
    fun showImage(
        imageUrl: String?,
        fallbackDrawable: Drawable? = null,
        errorDrawable: Drawable? = null,
        listener: RenderCompletionListener? = null
    ) {
        if (listenerRef != null) {
            listenerRef!!.clear()
        }
        listenerRef =
            if (listener != null) WeakReference<RenderCompletionListener?>(
                listener
            ) else null

        val req: RequestBuilder<Drawable> = Glide.with(getContext()).load(imageUrl)
        req.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Reads the current field rather than a captured reference, and drops it after one
                // call so the listener hears about an outcome only once.
                val reason: RenderCompletionReason = RenderCompletionReason.FAILED
                val l: RenderCompletionListener? =
                    if (listenerRef != null) listenerRef!!.get() else null
                if (l != null) {
                    l.onRenderEnded(reason)
                    if (listenerRef != null) {
                        listenerRef!!.clear()
                    }
                    listenerRef = null
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The same one-shot notification as the failure path, reporting SUCCESS.
                val reason: RenderCompletionReason = RenderCompletionReason.SUCCESS
                val l: RenderCompletionListener? =
                    if (listenerRef != null) listenerRef!!.get() else null
                if (l != null) {
                    l.onRenderEnded(reason)
                    if (listenerRef != null) {
                        listenerRef!!.clear()
                    }
                    listenerRef = null
                }
                return false
            }
        })
            .fallback(fallbackDrawable)
            .error(errorDrawable)
            .into(this)
    }

    /**
     * Cancels any pending Glide request for this view and empties it. A listener still held at
     * this point has not been told of success or failure, so it gets CANCELED. If it was already
     * notified, the reference is null and nothing is sent.
     */
    fun clearImage() {
        Glide.with(getContext().getApplicationContext()).clear(this)
        setImageDrawable(null)
        if (listenerRef != null) {
            val reason: RenderCompletionReason = RenderCompletionReason.CANCELED
            val l: RenderCompletionListener? =
                if (listenerRef != null) listenerRef!!.get() else null
            if (l != null) {
                l.onRenderEnded(reason)
                if (listenerRef != null) {
                    listenerRef!!.clear()
                }
                listenerRef = null
            }
        }
    }

    /**
     * Matches by identity, removes only the first layer holding that drawable and stops at once,
     * so the list is not changed while the loop goes on. A drawable that is not present still
     * causes an invalidate.
     */
    fun removeOverlay(drawable: Drawable) {
        for (layer: DrawableLayer in layers) {
            if (layer.drawable === drawable) {
                layer.drawable = null
                layers.remove(layer)
                break
            }
        }

        invalidate()
    }

    /**
     * Appends a layer, so the new drawable draws above all current overlays; adding the same
     * drawable twice gives two layers.
     */
    fun addOverlay(drawable: Drawable, gravity: Int = DEFAULT_LAYER_GRAVITY) {
        val drawableLayer: DrawableLayer = DrawableLayer(this, false)
        drawableLayer.drawable = drawable
        drawableLayer.gravity = gravity
        layers.add(drawableLayer)
        invalidate()
    }

    /**
     * A width of 0 or less is ignored, so this cannot remove a border; use removeBorder for that.
     * The first call creates the border overlay on top of the existing overlays. Later calls
     * update it only when the color or width differs from what the drawable reports, and each
     * update also reapplies the current corner radius.
     */
    fun setBorder(color: Int, width: Float) {
        if (width <= 0) return
        if (border == null) {
            val d: RoundedColorDrawable =
                RoundedColorDrawable(roundedCornerRadius, 0)
            addOverlay(d)
            border = d
        }
        if (border == null || (border!!.borderColor != color || border!!.borderWidth != width)) {
            if (border != null) {
                border!!.radius = roundedCornerRadius
                border!!.setBorder(color, width)
            }
        }
    }

    /**
     * Always null here, since useNativeForeground is true.
     */
    internal fun foregroundCompatLayer(): DrawableLayer? {
        return foregroundLayer
    }

    /**
     * Layers get the hotspot before the platform dispatch; drawableHotspotChanged below forwards
     * it after super instead.
     */
    public override fun dispatchDrawableHotspotChanged(x: Float, y: Float) {
        for (layer: DrawableLayer in layers) {
            layer.drawableHotspotChanged(x, y)
        }
        if (foregroundLayer != null) {
            foregroundLayer.drawableHotspotChanged(x, y)
        }
        super.dispatchDrawableHotspotChanged(x, y)
    }

    public override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        for (layer: DrawableLayer in layers) {
            layer.drawableHotspotChanged(x, y)
        }
        if (foregroundLayer != null) {
            foregroundLayer.drawableHotspotChanged(x, y)
        }
    }

    /**
     * Passes the view's newly computed drawable state to every overlay, so state-dependent
     * overlays change together with the view.
     */
    protected override fun drawableStateChanged() {
        super.drawableStateChanged()
        for (layer: DrawableLayer in layers) {
            layer.drawableStateChanged()
        }
        if (foregroundLayer != null) {
            foregroundLayer.drawableStateChanged()
        }
    }

    /**
     * Makes overlays skip any state transition animation, as super does for the view's own
     * drawables.
     */
    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        for (layer: DrawableLayer in layers) {
            layer.jumpDrawablesToCurrentState()
        }
        if (foregroundLayer != null) {
            foregroundLayer.jumpDrawablesToCurrentState()
        }
    }

    /**
     * Returns true for a drawable owned by the view, the foreground layer or any overlay, so
     * invalidation and animation callbacks from overlay drawables are accepted. Once one layer
     * matches, the || stops later layers from being asked.
     */
    protected override fun verifyDrawable(who: Drawable): Boolean {
        if (super.verifyDrawable(who) || foregroundLayer != null && foregroundLayer.verifyDrawable(
                who
            )
        ) {
            return true
        }
        var verified: Boolean = false
        for (layer: DrawableLayer in layers) {
            verified = verified || layer.verifyDrawable(who)
        }

        return verified
    }

    /**
     * Draw order with the native foreground: overlays in list order, then the platform foreground
     * and scroll bars through super, then the compat layer, which is null here.
     */
    override fun onDrawForeground(canvas: Canvas) {
        if (useNativeForeground) {
            for (layer: DrawableLayer in layers) {
                layer.draw(canvas)
            }
            super.onDrawForeground(canvas)
            if (foregroundLayer != null) {
                foregroundLayer.draw(canvas)
            }
        }
    }

    /**
     * With useNativeForeground true this adds nothing to super.draw; the overlay drawing here
     * serves only the compat path.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (!useNativeForeground) {
            for (layer: DrawableLayer in layers) {
                layer.draw(canvas)
            }

            if (foregroundLayer != null) {
                foregroundLayer.draw(canvas)
            }
        }
    }

    override fun setAssetFetchLatency(durationInMs: Int) {
        this.assetFetchLatencyInMs = durationInMs
    }

    /**
     * Copies the resolved layout direction onto every overlay and onto the foreground layer.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        for (layer: DrawableLayer in layers) {
            layer.layoutDirection = layoutDirection
        }
        if (foregroundLayer != null) {
            foregroundLayer.layoutDirection = layoutDirection
        }
    }

    override fun refreshImageIfNecessary() {
        // Nothing
    }

    /**
     * Clearing on recycle cancels a pending load, so a reused view does not receive the old image,
     * and tells a waiting listener CANCELED.
     */
    override fun onViewRecycled() {
        clearImage()
    }

    /**
     * The defaults keep the current values, so a caller can change just one of them. The border
     * drawable's radius follows the corner radius even when clipping is circular.
     */
    fun updateRoundedCornerParams(
        roundAsCircle: Boolean = this.roundAsCircle, roundedCornerRadius: Float =
            this.roundedCornerRadius
    ) {
        this.roundAsCircle = roundAsCircle
        this.roundedCornerRadius = roundedCornerRadius
        if (border != null) {
            border!!.radius = roundedCornerRadius
        }
        if (roundAsCircle) {
            OutlineProviderUtils.applyClipOutline(this)
        } else if (roundedCornerRadius > 0) {
            OutlineProviderUtils.applyRoundedOutline(
                this,
                roundedCornerRadius.toInt()
            )
        }
        invalidate()
    }

    fun setRoundAsCircle(roundAsCircle: Boolean) {
        updateRoundedCornerParams(roundAsCircle, roundedCornerRadius)
    }

    fun setRoundedCornerRadius(roundedCornerRadius: Float) {
        updateRoundedCornerParams(this.roundAsCircle, roundedCornerRadius)
    }

    /**
     * Removes the border layer from the overlay list before forgetting it, so a later setBorder
     * creates a fresh border on top of all current overlays.
     */
    fun removeBorder() {
        if (border != null) {
            removeOverlay(border!!)
        }
        border = null
    }

    /**
     * True only when the view is visible, load info exists and that info is not marked loaded; a
     * hidden view, or one never given info, does not count as missing content.
     */
    fun isImageContentMissingForPresentationTracking(): Boolean {
        if (getVisibility() != View.VISIBLE) {
            return false
        }
        return if (info == null) false else !info!!.loaded
    }

    /**
     * A circle forces a 1:1 ratio whatever aspectRatio holds, and the padding totals are passed so
     * AspectRatioMeasure can allow for them. Layers are told the final measured size after
     * super.onMeasure, so they size against what the view actually got.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        measureSpec.width = widthMeasureSpec
        measureSpec.height = heightMeasureSpec
        AspectRatioMeasure.updateMeasureSpec(
            measureSpec,
            (if (roundAsCircle) 1.0f else aspectRatio),
            getLayoutParams(),
            getPaddingLeft() + getPaddingRight(),
            getPaddingTop() + getPaddingBottom()
        )
        super.onMeasure(measureSpec.width, measureSpec.height)
        for (layer: DrawableLayer in layers) {
            layer.onMeasured(measuredWidth, measuredHeight)
        }
        if (foregroundLayer != null) {
            foregroundLayer.onMeasured(measuredWidth, measuredHeight)
        }
    }

    /**
     * Contract for objects that receive the view's drawable callbacks; its methods match the view
     * callbacks above one for one, and onMeasured receives the final measured size.
     */
    interface Layer {
        var layoutDirection: Int

        fun draw(canvas: Canvas)

        fun drawableHotspotChanged(x: Float, y: Float)

        fun drawableStateChanged()

        fun jumpDrawablesToCurrentState()

        fun verifyDrawable(who: Drawable): Boolean

        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
    }

    companion object : BaseLauncher(AlertDialogFactory.decodeString("")) {
        /**
         * Gravity for overlays added without one, including the XML overlay when no gravity
         * attribute is set.
         */
        const val DEFAULT_LAYER_GRAVITY: Int = 119

        @JvmField
        var tintStateCode: Int = 7688

        // When set, overlays are drawn in onDrawForeground and the platform foreground is used
        @JvmField
        val useNativeForeground: Boolean = true

        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION: Boolean = true
    }
}
