/*
 * Global static settings shared across the app: the menu list filled at start-up, the backend
 * address, ids used as click tags, feedback links, asset locations for menus, stickers and fonts,
 * and image file extensions.
 */
package com.zenlara.application;

import com.zenlara.dto.MenuItemDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigApplication {

    /**
     * Null until Application's API callback assigns it the built-in entries followed by the remote
     * ones.
     */
    public static ArrayList<MenuItemDto> listMenus;

    public static String linkAPI = "http://backend.example/ssp/api/parsejson";
    public static int REQUEST_ERROR_ACCESS_403 = 403, REQUEST_ERROR_ACCESS_500 = 500;
    public static String rootFolder = "/TextPhotoSSP/";

    // Grid Number
    public static final int NUM_OF_COLUMNS = 3;
    public static final int GRID_PADDING = 8;

    /**
     * Values 0 to 2 double as menu positions in AdapterMenu's click switch, so changing them
     * changes which entry opens which screen.
     */
    public static final int tagbuttonBack = 0;
    public static final int tagbuttonSetting = 1;
    public static final int tagbuttonFeedback = 2;
    public static final int tagbuttonUpdates = 3;
    public static final int tagbuttonFanpage = 4;
    public static final int tagbuttonSendFeedback = 5;

    public static final int tagbtnOpenPhoto = 6;
    public static final int tagbtnBackground = 7;
    public static final int tagbtnSave = 8;
    public static final int tagbtnReview = 9;

    public static final int tagbuttonHelp = 10;
    public static final int tagbuttonHelpVideo = 11;
    public static final int tagbuttonHelpWeb = 12;

    public static final int tagbuttonCustomtext = 13;
    public static final int tagbuttonMove = 14;
    public static final int tagbuttonEditText = 15;
    public static final int tagbuttonTextColor = 16;
    public static final int tagbuttonTextSize = 17;
    public static final int tagbuttonTextFont = 18;
    public static final int tagbuttonTextTheme = 19;
    public static final int tagbuttonSizeBound = 20;
    public static final int tagbuttonApply = 21;

    // for Text Photo
    public static String urlFanpage = "https://www.google.com";
    public static String emailFeedBack = "";
    public static String videoDemo = "";
    public static String webDemo = "";

    /**
     * Number of built-in menu entries. Application takes that many of its four titles, so this
     * must stay between 0 and 4.
     */
    public static int INDEX_MENU_LOCAL = 3;
    public static String urlLocalMenuThumb = "assets://data/menu/";

    // Sticker asset paths and counts
    public static final String urlLocalSticker0 = "assets://data/stickers/datasticker0/sticker";
    public static final int INDEX_STICKER0 = 59;
    public static final String urlLocalSticker1 = "assets://data/stickers/datasticker1/a";
    public static final int INDEX_STICKER1 = 59;
    public static final String urlLocalSticker2 = "assets://data/stickers/datasticker2/anh";
    public static final int INDEX_STICKER2 = 89;
    public static final String urlLocalSticker3 = "assets://data/stickers/datasticker3/hinh";
    public static final int INDEX_STICKER3 = 89;

    /** Path of the file to load */
    public static final String PHOTO_ALBUM = ConfigApplication.rootFolder;
    /** Possible file extension of the images */
    public final static List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

    // Function Select
    public static final int FONTS_SELECT = 1;


    // Array of fonts
    public static String[] styleFonts = { "fonts/ARIAL.TTF", "fonts/SEGOEPRB.TTF",
            "fonts/SKETCHFLOW PRINT.TTF", "fonts/ARIALBI.TTF", "fonts/TIMESBD.TTF",
            "fonts/TIMESI.TTF", "fonts/TIMES.TTF", "fonts/MTCORSVA.TTF",

            "fonts/ROSEWOODSTD-REGULAR.OTF", "fonts/SEGOEPRB.TTF", "fonts/SKETCHFLOW PRINT.TTF",
            "fonts/HOBOSTD.OTF", "fonts/GIDDYUPSTD.OTF", "fonts/BLACKOAKSTD.OTF" };

}
