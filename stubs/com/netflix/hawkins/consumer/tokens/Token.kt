// Stand-in for the maker's design library (com.netflix.hawkins, outside code): the colour tokens the SDK's
// screens read, each a value per theme. Only the tokens the code names; values are plain greys, black and white.
package com.netflix.hawkins.consumer.tokens

object Token {
    /** A colour token: its value in each [Theme]. */
    abstract class Color(private val dark: Long, private val light: Long) {
        /** The token's value per theme. */
        fun a(): Map<Theme, z1_2> = mapOf(Theme.a to z1_2.of(dark), Theme.b to z1_2.of(light))

        /** One colour value, channels 0..255: [a] alpha, [b] blue, [c] green, [d] red. */
        class z1_2(private val alpha: Int, private val blue: Int, private val green: Int, private val red: Int) {
            fun a(): Int = alpha
            fun b(): Int = blue
            fun c(): Int = green
            fun d(): Int = red

            companion object {
                fun of(argb: Long): z1_2 = z1_2(
                    (argb shr 24 and 0xFF).toInt(),
                    (argb and 0xFF).toInt(),
                    (argb shr 8 and 0xFF).toInt(),
                    (argb shr 16 and 0xFF).toInt(),
                )
            }
        }

        private class Named(dark: Long, light: Long) : Color(dark, light)

        companion object {
            @JvmField val ContainerBackground: Color = Named(0xFF2A2A2A, 0xFFF2F2F2)
            @JvmField val DetailText: Color = Named(0xFFB3B3B3, 0xFF4D4D4D)
            @JvmField val ForegroundPrimary: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val ForegroundSecondary: Color = Named(0xFFB3B3B3, 0xFF4D4D4D)
            @JvmField val GradientStart: Color = Named(0xFF000000, 0xFFFFFFFF)
            @JvmField val IconButtonOutlinedBackground: Color = Named(0x00000000, 0x00000000)
            @JvmField val IconButtonOutlinedBorder: Color = Named(0xFF808080, 0xFF808080)
            @JvmField val IconButtonOutlinedBorderDisabled: Color = Named(0x66808080, 0x66808080)
            @JvmField val IconButtonOutlinedForeground: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val IconButtonOutlinedForegroundDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonOutlinedRipple: Color = Named(0x33FFFFFF, 0x33000000)
            @JvmField val IconButtonOverlayBackground: Color = Named(0x99000000, 0x99FFFFFF)
            @JvmField val IconButtonOverlayBackgroundDisabled: Color = Named(0x4D000000, 0x4DFFFFFF)
            @JvmField val IconButtonOverlayForeground: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val IconButtonOverlayForegroundDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonOverlayOutlinedBackground: Color = Named(0x00000000, 0x00000000)
            @JvmField val IconButtonOverlayOutlinedBackgroundDisabled: Color = Named(0x00000000, 0x00000000)
            @JvmField val IconButtonOverlayOutlinedBorder: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val IconButtonOverlayOutlinedBorderDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonOverlayOutlinedForegroundDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonOverlayOutlinedRipple: Color = Named(0x33FFFFFF, 0x33000000)
            @JvmField val IconButtonOverlayRipple: Color = Named(0x33FFFFFF, 0x33000000)
            @JvmField val IconButtonPrimaryBackground: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val IconButtonPrimaryBackgroundDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonPrimaryForeground: Color = Named(0xFF000000, 0xFFFFFFFF)
            @JvmField val IconButtonPrimaryForegroundDisabled: Color = Named(0x66000000, 0x66FFFFFF)
            @JvmField val IconButtonPrimaryRipple: Color = Named(0x33000000, 0x33FFFFFF)
            @JvmField val IconButtonSecondaryBackground: Color = Named(0xFF414141, 0xFFE5E5E5)
            @JvmField val IconButtonSecondaryBackgroundDisabled: Color = Named(0x66414141, 0x66E5E5E5)
            @JvmField val IconButtonSecondaryForeground: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val IconButtonSecondaryForegroundDisabled: Color = Named(0x66FFFFFF, 0x66000000)
            @JvmField val IconButtonSecondaryRipple: Color = Named(0x33FFFFFF, 0x33000000)
            @JvmField val NavigationBar: Color = Named(0xFF000000, 0xFFFFFFFF)
            @JvmField val PlaceholderBorder: Color = Named(0xFF333333, 0xFFDDDDDD)
            @JvmField val Primary: Color = Named(0xFFE50914, 0xFFE50914)
            @JvmField val PrimaryText: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val RippleOverlay: Color = Named(0x33FFFFFF, 0x33000000)
            @JvmField val Scrim: Color = Named(0xB3000000, 0x66000000)
            @JvmField val SecondaryText: Color = Named(0xFFB3B3B3, 0xFF4D4D4D)
            @JvmField val SectionBackground: Color = Named(0xFF141414, 0xFFFFFFFF)
            @JvmField val SectionTitle: Color = Named(0xFFFFFFFF, 0xFF000000)
            @JvmField val Surface: Color = Named(0xFF181818, 0xFFF5F5F5)
            @JvmField val SurfaceBackground: Color = Named(0xFF000000, 0xFFFFFFFF)
        }

        object Border {
            @JvmField val placeholder: Color = Named(0xFF333333, 0xFFDDDDDD)
        }

        object Foreground {
            @JvmField val Primary: Color = Named(0xFFFFFFFF, 0xFF000000)
        }

        object GradientBackground {
            @JvmField val Primary: Color = Named(0xFF000000, 0xFFFFFFFF)
        }

        object GradientColor {
            @JvmField val Base: Color = Named(0xFF000000, 0xFFFFFFFF)
        }

        object Palette {
            @JvmField val AppBar: Color = Named(0xFF000000, 0xFFFFFFFF)
        }

        object Text {
            @JvmField val secondary: Color = Named(0xFFB3B3B3, 0xFF4D4D4D)
        }

        object Tooltip {
            @JvmField val color: Color = Named(0xFFFFFFFF, 0xFF000000)
        }

        object secondaryText {
            @JvmField val value: Color = Named(0xFFB3B3B3, 0xFF4D4D4D)
        }

        object u0_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object i_2 : Color(0xFF000000, 0xFFFFFFFF) { @JvmField val e: Color = this }
        object v0_2 : Color(0x66FFFFFF, 0x66000000) { @JvmField val e: Color = this }
        object j_2 : Color(0x66000000, 0x66FFFFFF) { @JvmField val e: Color = this }
        object w0_2 : Color(0x33000000, 0x33FFFFFF) { @JvmField val e: Color = this }
        object x0_2 : Color(0xFF414141, 0xFFE5E5E5) { @JvmField val e: Color = this }
        object k_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object y0_2 : Color(0x66414141, 0x66E5E5E5) { @JvmField val e: Color = this }
        object l_2 : Color(0x66FFFFFF, 0x66000000) { @JvmField val e: Color = this }
        object z0_2 : Color(0x33FFFFFF, 0x33000000) { @JvmField val e: Color = this }
        object d1_2 : Color(0x00000000, 0x00000000) { @JvmField val e: Color = this }
        object o_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object p_2 : Color(0x66FFFFFF, 0x66000000) { @JvmField val e: Color = this }
        object e1_2 : Color(0x33FFFFFF, 0x33000000) { @JvmField val e: Color = this }
        object a1_2 : Color(0x00000000, 0x00000000) { @JvmField val e: Color = this }
        object m_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object b1_2 : Color(0x00000000, 0x00000000) { @JvmField val e: Color = this }
        object n_2 : Color(0x66FFFFFF, 0x66000000) { @JvmField val e: Color = this }
        object c1_2 : Color(0x33FFFFFF, 0x33000000) { @JvmField val e: Color = this }
        object r0_2 : Color(0xFFE50914, 0xFFE50914) { @JvmField val e: Color = this }
        object g_2 : Color(0xFFFFFFFF, 0xFFFFFFFF) { @JvmField val e: Color = this }
        object s0_2 : Color(0x66E50914, 0x66E50914) { @JvmField val e: Color = this }
        object h_2 : Color(0x66FFFFFF, 0x66FFFFFF) { @JvmField val e: Color = this }
        object t0_2 : Color(0x33FFFFFF, 0x33FFFFFF) { @JvmField val e: Color = this }
        object e_2 : Color(0xFF808080, 0xFF808080) { @JvmField val e: Color = this }
        object f_2 : Color(0x66808080, 0x66808080) { @JvmField val e: Color = this }
        object i1_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object j1_2 : Color(0xFFB3B3B3, 0xFF4D4D4D) { @JvmField val e: Color = this }
        object o1_2 : Color(0xFFFFFFFF, 0xFF000000) { @JvmField val e: Color = this }
        object p1_2 : Color(0xFFE50914, 0xFFE50914) { @JvmField val e: Color = this }
        object r1_2 : Color(0xFF000000, 0xFFFFFFFF) { @JvmField val e: Color = this }
        object u1_2 : Color(0xFF181818, 0xFFF5F5F5) { @JvmField val e: Color = this }
        object y1_2 : Color(0x00000000, 0x00FFFFFF) { @JvmField val e: Color = this }
    }
}
