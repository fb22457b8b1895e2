/*
 * Holds two static lookup tables, one of relative TrueType font file paths under a fonts folder
 * and one of background colour strings, read by index.
 */
package com.zenlara.text.photo.object;

public class VarFontText {
    /**
     * Twenty-five relative .ttf paths, each prefixed with "fonts/".
     */
    public static String[] style = new String[]{"fonts/UTM A&S Heartbeat.ttf", "fonts/UTM Akashi.ttf", "fonts/UTM Aquarelle.ttf", "fonts/UTM Arruba.ttf", "fonts/UTM Avenida.ttf", "fonts/UTM Beautiful Caps.ttf", "fonts/UTM Camellia F.ttf", "fonts/UTM Dai Co Viet.ttf", "fonts/UTM Gloria.ttf", "fonts/UTM Gradoo.ttf", "fonts/UTM Soraya.ttf", "fonts/UTM Swashes.ttf", "fonts/UTM Wedding K&T.ttf", "fonts/UVF A Charming Expanded.ttf", "fonts/UVF Assassin.ttf", "fonts/UVF BankGothic Md BT.ttf", "fonts/UVF Before the Rain.ttf", "fonts/UVF Curlz.ttf", "fonts/UVF Fiolex Girl.ttf", "fonts/UVF Giesling.ttf", "fonts/UVF Harngton.ttf", "fonts/UVF TypoSlabserif-Light.ttf", "fonts/UVF Valentine.ttf", "fonts/UYa Respective.ttf", "fonts/Youngblood.ttf"};
    /**
     * Sixteen #AARRGGBB black colours whose alpha rises by 0x11 per index: index 0 is fully
     * transparent, index 8 is 0x88 (136 of 255), and index 15 is opaque.
     */
    public static String[] styleBackground = new String[]{"#00000000", "#11000000", "#22000000", "#33000000", "#44000000", "#55000000", "#66000000", "#77000000", "#88000000", "#99000000", "#AA000000", "#BB000000", "#CC000000", "#DD000000", "#EE000000", "#FF000000"};
}
