/*
 * Draws a LinearLayout's background from XML shape attributes: readAttributes fills a ShapeConfig
 * at construction, and getColorDrawable turns that config into a background. The background is
 * built from GradientDrawables made by createGradientDrawable, wrapped either in a
 * StateListDrawable or, when ripple is enabled on API 22 and up, in a RippleDrawable masked by
 * getShape. Pressed and focused fills come from pressedColor or from tintColor, which lightens or
 * darkens solidColor by a factor. The config is shared mutable state, and edits to it only show
 * after setConfig, setColors or setColor rebuilds the background.
 */
package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout

import com.lorradex.textmagnifier.R

import kotlin.jvm.JvmOverloads

class ShapeLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Must stay declared above the init block, because property initializers and init blocks run
     * in source order; readAttributes in init writes into this instance, so moving it below would
     * leave config null there.
     */
    private var shapeConfig: ShapeConfig = ShapeConfig()

    /**
     * Hands out the live config instance, so edits through it take effect only on the next
     * background rebuild.
     */
    val config: ShapeConfig
        get() = shapeConfig

    private var backgroundDrawable: Drawable? = null
    /**
     * Reassigned on every createGradientDrawable call, so it holds whichever layer was built last,
     * such as the default-state layer of a StateListDrawable.
     */
    private lateinit var gradientDrawable: GradientDrawable

    init {
        // Runs first so the config is filled before elevation and the background read it.
        readAttributes(attrs)
        isClickable = true
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // api 21 以上才直接设置阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.elevation != 0F) {
            // getDimension already gives pixels, which elevation takes
            elevation = config.elevation
        }
        backgroundDrawable = getColorDrawable()
        if (backgroundDrawable != null) {
            setBackgroundDrawable(backgroundDrawable)
        }
    }

    /**
     * Scales one 0–255 channel down by factor and floors it at 0; for example, 255 with 0.2 gives
     * 255 - 51 = 204.
     */
    private fun darkenChannel(color: Int, factor: Float): Int {
        return Math.max((color - factor * color), 0f).toInt()
    }

    /**
     * Darkens red, green and blue by the same factor and keeps alpha unchanged.
     */
    private fun darkenColor(color: Int, factor: Float): Int {
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val darkerRed = darkenChannel(red, factor)
        val darkerGreen = darkenChannel(green, factor)
        val darkerBlue = darkenChannel(blue, factor)
        return Color.argb(alpha, darkerRed, darkerGreen, darkerBlue)
    }

    private fun getColorDrawable(): Drawable {
        // Set on every rebuild so the view receives the press and focus states that the selectors
        // below react to.
        isClickable = true
        isFocusable = true
        // Default path when nothing is configured: pressedColor is 0 (the attribute default is
        // transparent) and ripple is off, so one catch-all state with factor 0 shows the plain
        // gradient or solidColor, with no press feedback.
        if (!config.stateless && config.pressedColor == 0 && !config.rippleEnabled) {
            return StateListDrawable().apply {
                addState(intArrayOf(), createGradientDrawable(0, 0f))
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && config.rippleEnabled) {
            // The computed colour is written back into the config, so later builds reuse it even
            // if solidColor changes afterwards; for example, the default white solidColor gives
            // 204,204,204.
            if (config.pressedColor == 0) {
                config.pressedColor = tintColor(config.solidColor, 0.2f)
            }
            // 有默认Ripple水波纹效果
            val colors = ColorStateList.valueOf(config.pressedColor)
            // A content layer with factor 0 keeps the configured gradient or solid fill, and
            // getShape supplies the mask so the ripple follows the same corners.
            val gradientDrawable = createGradientDrawable(Color.TRANSPARENT, 0f)
            return RippleDrawable(colors, gradientDrawable, getShape())
        } else {
            // Taken when stateless is set, when pressedColor is set without ripple, or when ripple
            // is requested on API 21 or below.
            return StateListDrawable().apply {
                // Pressed layer: if pressedColor is transparent, solidColor is tinted by
                // rippleAlpha instead; for example, white with 0.2 becomes 204,204,204.
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createGradientDrawable(config.pressedColor, config.rippleAlpha)
                )
                // Focused uses twice the factor, which tintColor clamps to 1; white with 0.4
                // becomes 153,153,153.
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    createGradientDrawable(config.pressedColor, config.rippleAlpha * 2)
                )
                // The empty state set matches any state, so it must stay last or it would shadow
                // the pressed and focused entries.
                addState(intArrayOf(), createGradientDrawable(Color.TRANSPARENT, 0f))
            }
        }
    }

    /**
     * Builds the ripple mask, where only the area the shape covers matters and not its paint
     * colour.
     */
    private fun getShape(): Drawable {
        val shape = object : RectShape() {
            override fun draw(canvas: Canvas, paint: Paint) {
                val w = width.toFloat()
                val h = height.toFloat()
                val rect = RectF(0f, 0f, w, h)
                // A uniform cornerRadius takes precedence over the four per-corner values, the
                // same order of checks createGradientDrawable uses.
                if (config.cornerRadius != 0F) {
                    canvas.drawRoundRect(rect, config.cornerRadius, config.cornerRadius, paint)
                } else if (config.topLeftRadius == 0F && config.topRightRadius == 0F && config.bottomRightRadius == 0F && config.bottomLeftRadius == 0F) {
                    canvas.drawRect(rect, paint)
                } else {
                    val path = Path()
                    // Eight values given as x,y radius pairs going clockwise from top-left, the
                    // layout Path.addRoundRect expects.
                    val cornerRadius = floatArrayOf(
                        config.topLeftRadius, config.topLeftRadius,
                        config.topRightRadius, config.topRightRadius,
                        config.bottomRightRadius, config.bottomRightRadius,
                        config.bottomLeftRadius, config.bottomLeftRadius
                    )
                    path.addRoundRect(rect, cornerRadius, Path.Direction.CW)
                    canvas.drawPath(path, paint)
                }
            }
        }
        return ShapeDrawable(shape)
    }

    private fun createGradientDrawable(pressedColor: Int, factor: Float): GradientDrawable {
        // Maps the orientation index to a direction; the attribute default 1 gives BOTTOM_TOP, and
        // any value outside 0–7 falls back to BL_TR.
        val orientation = when (config.orientation) {
            0 -> GradientDrawable.Orientation.BL_TR
            1 -> GradientDrawable.Orientation.BOTTOM_TOP
            2 -> GradientDrawable.Orientation.BR_TL
            3 -> GradientDrawable.Orientation.LEFT_RIGHT
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TL_BR
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            7 -> GradientDrawable.Orientation.TR_BL
            else -> GradientDrawable.Orientation.BL_TR
        }
        // centerColor joins the gradient only when it is not transparent, giving three colour
        // stops instead of two.
        val colors =
            if (config.centerColor != Color.TRANSPARENT) intArrayOf(
                config.startColor,
                config.centerColor,
                config.endColor
            )
            else intArrayOf(config.startColor, config.endColor)
        // A non-transparent startColor selects the gradient; otherwise the drawable is a flat
        // solidColor fill, so endColor alone has no effect.
        gradientDrawable = if (config.startColor != Color.TRANSPARENT) {
            GradientDrawable(orientation, colors)
        } else {
            GradientDrawable().apply {
                setColor(config.solidColor)
            }
        }
        // shapeType values 0–3 line up with GradientDrawable's RECTANGLE, OVAL, LINE and RING
        // constants.
        when (config.shapeType) {
            0 -> {
                gradientDrawable.shape = GradientDrawable.RECTANGLE
            }

            1 -> {
                gradientDrawable.shape = GradientDrawable.OVAL
            }

            2 -> {
                gradientDrawable.shape = GradientDrawable.LINE
            }

            3 -> {
                gradientDrawable.shape = GradientDrawable.RING
            }
        }
        gradientDrawable.shape = config.shapeType
        // gradientType 0–2 selects linear, radial or sweep; other values leave the drawable's own
        // default.
        when (config.gradientType) {
            0 -> {
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            1 -> {
                gradientDrawable.gradientType = GradientDrawable.RADIAL_GRADIENT
            }

            2 -> {
                gradientDrawable.gradientType = GradientDrawable.SWEEP_GRADIENT
            }
        }
        // The centre is applied only when X is non-zero, so any Y paired with an X of 0 is
        // ignored.
        if (config.gradientCenterX != 0F) {
            gradientDrawable.setGradientCenter(config.gradientCenterX, config.gradientCenterY)
        }
        // A uniform radius wins, and per-corner radii are used only if at least one of them is
        // non-zero.
        if (config.cornerRadius != 0F) {
            gradientDrawable.cornerRadius = config.cornerRadius
        } else if (config.topLeftRadius != 0F ||
            config.topRightRadius != 0F ||
            config.bottomRightRadius != 0F ||
            config.bottomLeftRadius != 0F
        ) {
            val cornerRadius = floatArrayOf(
                config.topLeftRadius, config.topLeftRadius,
                config.topRightRadius, config.topRightRadius,
                config.bottomRightRadius, config.bottomRightRadius,
                config.bottomLeftRadius, config.bottomLeftRadius
            )
            gradientDrawable.cornerRadii = cornerRadius
        }
        // A zero strokeWidth draws no border; the width is truncated to whole pixels (1.5 becomes
        // 1), and a transparent strokeColor gives an invisible border of that width.
        if (config.strokeWidth != 0F) {
            gradientDrawable.setStroke(
                config.strokeWidth.toInt(),
                if (config.strokeColor != Color.TRANSPARENT) {
                    config.strokeColor
                } else {
                    Color.TRANSPARENT
                }
            )
            // 虚线
            if (config.dashWidth != 0f) {
                // A non-zero dashWidth makes the border dashed, with dashGap defaulting to 1px
                // from the attributes.
                gradientDrawable.setStroke(
                    config.strokeWidth.toInt(),
                    if (config.strokeColor != Color.TRANSPARENT) {
                        config.strokeColor
                    } else {
                        Color.TRANSPARENT
                    },
                    config.dashWidth,
                    config.dashGap
                )
            } else {
                gradientDrawable.setStroke(
                    config.strokeWidth.toInt(),
                    if (config.strokeColor != Color.TRANSPARENT) {
                        config.strokeColor
                    } else {
                        Color.TRANSPARENT
                    }
                )
            }
        }
        // Factor 0 marks a base layer and keeps the fill set above; any other factor replaces that
        // fill, including a gradient, with one colour: pressedColor if set, else solidColor tinted
        // by the factor.
        if (factor != 0F) {
            if (pressedColor == Color.TRANSPARENT) {
                gradientDrawable.setColor(tintColor(config.solidColor, factor))
            } else {
                gradientDrawable.setColor(pressedColor)
            }
        }
        return gradientDrawable
    }

    /**
     * Clamps factor to 0–1, then lightens when every scaled channel stays below 255 and darkens
     * otherwise.
     */
    private fun tintColor(color: Int, factor: Float): Int {
        var factor = factor
        if (factor < 0) {
            factor = 0F
        } else if (factor > 1) {
            factor = 1F
        }
        return if (canLighten(color, factor)) lightenColor(color, factor) else darkenColor(
            color,
            factor
        )
    }

    /**
     * Mutable holder of the attribute values, with radii and widths in pixels; a colour of 0
     * (transparent) means unset for startColor, centerColor, strokeColor and pressedColor.
     */
    inner class ShapeConfig {
        var shapeType: Int = 0
        var innerRadius: Float = 0F
        var shadowRadius: Float = 0F
        var cornerRadius: Float = 0F
        var topLeftRadius: Float = 0F
        var topRightRadius: Float = 0F
        var bottomLeftRadius: Float = 0F
        var bottomRightRadius: Float = 0F
        var startColor: Int = 0  // 渐变开始颜色
        var endColor: Int = 0  // 渐变结束颜色
        var centerColor: Int = 0
        var orientation: Int = 1
        var gradientType: Int = 0
        var gradientCenterX: Float = 0F
        var gradientCenterY: Float = 0F
        var strokeWidth: Float = 0F
        var strokeColor: Int = 0
        var insetLeft: Float = 0F
        var insetTop: Float = 0F
        var insetRight: Float = 0F
        var insetBottom: Float = 0F
        var solidColor: Int = 0
        var dashWidth: Float = 0F
        var dashGap: Float = 0F
        var elevation: Float = 0F
        var rippleEnabled: Boolean = false
        /**
         * Tint factor for the pressed layer; the focused layer uses double this value.
         */
        var rippleAlpha: Float = 0.2f
        var pressedColor: Int = 0
        /**
         * When true, forces the pressed and focused selector even with no pressedColor and no
         * ripple.
         */
        var stateless: Boolean = false
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // getDimension returns pixels; the array is recycled at the end and must not be read after
        // that.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout)
        config.shapeType = array.getInt(R.styleable.ShapeLinearLayout_shape_shapeType, 0)
        config.innerRadius = array.getDimension(R.styleable.ShapeLinearLayout_shape_innerRadius, 0F)
        config.shadowRadius = array.getDimension(R.styleable.ShapeLinearLayout_shape_shadowRadius, 0F)
        config.cornerRadius = array.getDimension(R.styleable.ShapeLinearLayout_shape_cornerRadius, 0F)
        config.topLeftRadius =
            array.getDimension(R.styleable.ShapeLinearLayout_shape_topLeftRadius, 0F)
        config.topRightRadius =
            array.getDimension(R.styleable.ShapeLinearLayout_shape_topRightRadius, 0F)
        config.bottomLeftRadius =
            array.getDimension(R.styleable.ShapeLinearLayout_shape_bottomLeftRadius, 0F)
        config.bottomRightRadius =
            array.getDimension(R.styleable.ShapeLinearLayout_shape_bottomRightRadius, 0F)
        config.startColor =
            array.getColor(R.styleable.ShapeLinearLayout_shape_startColor, Color.TRANSPARENT)
        config.endColor =
            array.getColor(R.styleable.ShapeLinearLayout_shape_endColor, Color.TRANSPARENT)
        config.centerColor =
            array.getColor(R.styleable.ShapeLinearLayout_shape_centerColor, Color.TRANSPARENT)
        config.orientation = array.getInt(R.styleable.ShapeLinearLayout_shape_orientation, 1)
        config.gradientType = array.getInt(R.styleable.ShapeLinearLayout_shape_gradientType, 0)
        config.gradientCenterX = array.getFloat(R.styleable.ShapeLinearLayout_shape_gradientCenterX, 0F)
        config.gradientCenterY = array.getFloat(R.styleable.ShapeLinearLayout_shape_gradientCenterY, 0F)
        config.strokeWidth = array.getDimension(R.styleable.ShapeLinearLayout_shape_strokeWidth, 0F)
        config.strokeColor =
            array.getColor(R.styleable.ShapeLinearLayout_shape_strokeColor, Color.TRANSPARENT)
        config.insetLeft = array.getDimension(R.styleable.ShapeLinearLayout_shape_insetLeft, 0F)
        config.insetTop = array.getDimension(R.styleable.ShapeLinearLayout_shape_insetTop, 0F)
        config.insetRight = array.getDimension(R.styleable.ShapeLinearLayout_shape_insetRight, 0F)
        config.insetBottom = array.getDimension(R.styleable.ShapeLinearLayout_shape_insetBottom, 0F)
        // Defaults to white, so an unstyled view draws a white fill.
        config.solidColor = array.getColor(R.styleable.ShapeLinearLayout_shape_solidColor, Color.WHITE)
        config.dashWidth = array.getDimension(R.styleable.ShapeLinearLayout_shape_dashWidth, 0F)
        config.dashGap = array.getDimension(R.styleable.ShapeLinearLayout_shape_dashGap, 1F)
        config.elevation = array.getDimension(R.styleable.ShapeLinearLayout_shape_elevation, 0F)
        config.rippleEnabled = array.getBoolean(R.styleable.ShapeLinearLayout_shape_rippleEnabled, false)
        config.rippleAlpha = array.getFloat(R.styleable.ShapeLinearLayout_shape_rippleAlpha, 0.2f)
        config.pressedColor = array.getColor(R.styleable.ShapeLinearLayout_shape_pressedColor, Color.TRANSPARENT)
        config.stateless = array.getBoolean(R.styleable.ShapeLinearLayout_shape_stateless, false)
        array.recycle()
    }

    /**
     * Checks whether lightening would keep all channels under 255; 100,50,20 at 0.2 peaks at 120
     * and lightens, while white at 0.2 would reach 306 and darkens instead.
     */
    private fun canLighten(color: Int, factor: Float): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val newRed = red + red * factor
        val newGreen = green + green * factor
        val newBlue = blue + blue * factor
        return Math.max(newRed, Math.max(newGreen, newBlue)) < 255
    }

    /**
     * Scales a channel up and caps it at 255; for example, 100 with 0.2 gives 120.
     */
    private fun lightenChannel(color: Int, factor: Float): Int {
        return Math.min((color + factor * color), 255f).toInt()
    }

    /**
     * Keeps alpha unchanged; 100,50,20 at 0.2 becomes 120,60,24.
     */
    private fun lightenColor(color: Int, factor: Float): Int {
        val alpha = Color.alpha(color)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val lighterRed = lightenChannel(red, factor)
        val lighterGreen = lightenChannel(green, factor)
        val lighterBlue = lightenChannel(blue, factor)
        return Color.argb(alpha, lighterRed, lighterGreen, lighterBlue)
    }

    /**
     * Swaps in a whole new config and rebuilds the background from it immediately.
     */
    fun setConfig(newConfig: ShapeConfig) {
        this.shapeConfig = newConfig
        setBackgroundDrawable(getColorDrawable())
    }

    /**
     * A non-transparent startColor switches the fill to a gradient, while endColor alone changes
     * nothing as long as startColor is transparent.
     */
    fun setColors(startColor: Int, endColor: Int) {
        config.startColor = startColor
        config.endColor = endColor
        backgroundDrawable = getColorDrawable()
        if (backgroundDrawable != null) {
            setBackgroundDrawable(backgroundDrawable)
        }
    }

    /**
     * Only delegates, so measuring is plain LinearLayout behaviour.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置形状颜色
     */
    fun setColor(color: Int) {
        // solidColor shows only while startColor is transparent, but it also feeds the tinted
        // pressed and focused colours.
        config.solidColor = color
        setBackgroundDrawable(getColorDrawable())
    }

    /**
     * Replaces the generated background with a resource and leaves the config unchanged; a later
     * setColor, setColors or setConfig brings the generated background back.
     */
    fun setDrawable(resId: Int) {
        setBackgroundResource(resId)
    }
}
