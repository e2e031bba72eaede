/*
 * A full-screen dialog in which the user types text, styles a live preview TextView and, on apply,
 * hands a bitmap captured from that preview to a TextResultListener. The constructor wires every
 * control: tab icons swap which option panel is visible, seek bars and color lists change the
 * preview's alpha, background, shadow and letter spacing, and the edit box mirrors into the
 * preview. Fonts come from assets or a downloaded folder, and extra packs are fetched after an ad,
 * written to disk, checked by MD5, unzipped and recorded in preferences. Texture thumbnails come
 * from a JSON list cached in preferences and refreshed from a web service. The static preview and
 * color fields are shared by the inner adapters and by every instance.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.ListFontAdapter;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.ListPhotoTexture;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Texture;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkCallback;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkError;
import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringConstants;
import unnamed.PermissionUtils;
import unnamed.BitmapUtils;
import unnamed.ColorPickerDialog;
import unnamed.AdCloseListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.DownloadSource;
import unnamed.InterstitialAdManager;
import unnamed.TouchListener;
import unnamed.FileDownloader;
import unnamed.FileUtils;
import unnamed.TextResultListener;
import androidx.core.content.ContextCompat;
import unnamed.AppConstants;
import unnamed.Md5Utils;
import unnamed.FontClickListener;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils;
import unnamed.ConnectionManager;
import unnamed.ScreenSize;

/**
 * Implements View.OnClickListener for the id switch in onClick, TouchListener so ConnectionManager
 * can forward touches of registered views to onClick, and FontClickListener so ListFontAdapter can
 * report that a font was chosen.
 */
public class DialogInputText extends Dialog implements View.OnClickListener, TouchListener, FontClickListener {
    /**
     * Index of the last color applied from a color list or matched while binding a color row; all
     * three color adapters write it.
     */
    public static int colorIndex;
    /**
     * Set to 1 by every color-list click; being static, it outlives this dialog instance.
     */
    public static int colorPicked;
    /**
     * Starts at 999, and each color-list click writes 999 back.
     */
    public static int colorSelectionState = 999;
    /**
     * Compared against each row's resolved color while the color lists bind; after a match it is
     * set to 2, so later rows are compared with 2 instead of the original color.
     */
    public static int selectedColor;
    /**
     * Static so the inner adapters and listeners can reach it; each new dialog replaces it, so
     * controls of an earlier instance then act on the newest preview.
     */
    public static TextView textPreview;
    /**
     * Rebuilt by every showUnlockPopup call; dismissUnlockDialog closes the most recent one.
     */
    public AlertDialog unlockDialog;
    /**
     * Applied to the preview by showWithCursor when it is not null.
     */
    public Drawable backgroundDrawable;
    /**
     * packFileName, packUrl and fontPack are set together by downloadPack so the completion and
     * error callbacks and the retry alert know which pack is in flight; a later download
     * overwrites all three.
     */
    public String packFileName;
    public FontPack fontPack;
    public String packUrl;
    /**
     * Each of the three pickers is built lazily on first use and kept for later showings.
     */
    public ColorPickerDialog colorPickerDialog;
    public ColorPickerDialog backgroundPickerDialog;
    public ColorPickerDialog strokePickerDialog;
    public View popupView;
    /**
     * Receives the captured preview bitmap in applyText; set by initialize.
     */
    public TextResultListener textListener;
    public ProgressDialog progressDialog;
    public PhotoEditorActivity activity;
    public ListPhotoTexture textureList;
    /**
     * Copied from the VALUE preference when the unlock popup opens; 1 to 4 select a pack in
     * startDownload and in the ad callback, and any other value downloads nothing.
     */
    public int unlockPackIndex;
    /**
     * edtInput, listFont and viewColor are read right after ButterKnife.bind in the constructor
     * and are not assigned anywhere else here, so the binding must have set them by then.
     */
    public EditText edtInput;
    public ListView listFont;
    public View viewColor;
    /**
     * The starting color for a picker when it is first created.
     */
    public int pickedColor = Color.WHITE;
    /**
     * Becomes true once ListFontAdapter reports a font click; applyTypefaceStyle then keeps the
     * preview's typeface instead of falling back to the default.
     */
    public boolean textCustom = false;
    /**
     * Current size in sp used by the plus and minus controls; the reset button sets it back to 25,
     * which is also the preview's starting size.
     */
    public int textSize = 25;
    /**
     * Starts at 1 for each dialog instance; each completed pack download increments it and stores
     * it as VALUE, so the first success in a dialog stores 2.
     */
    public int downloadCount = 1;
    /**
     * Incremented on every letter-spacing change.
     */
    public int touchCount = 0;
    /**
     * Thumbnails for the three color lists: index 0 is a reset drawable and index 1 a drawable for
     * the custom-picker entry, while the rest are color resources; the adapters draw every entry
     * with ContextCompat.getDrawable.
     */
    public final int[] colorResources = new int[]{R.drawable.reset, R.drawable.color1, R.color.color2,
            R.color.white,

            R.color.color102, R.color.color101, R.color.color100,
            R.color.color99, R.color.color98, R.color.color97, R.color.color96, R.color.color95,
            R.color.color27, R.color.color26, R.color.color25,
            R.color.color24, R.color.color23, R.color.color22,
            R.color.color35, R.color.color33, R.color.color34, R.color.color33, R.color.color32,
            R.color.color31, R.color.color30, R.color.color29, R.color.color28,
            R.color.color43, R.color.color42, R.color.color41, R.color.color40,
            R.color.color39, R.color.color38, R.color.color37, R.color.color36,
            R.color.color44, R.color.color45, R.color.color46, R.color.color47,
            R.color.color48, R.color.color49, R.color.color50, R.color.color51,
            R.color.color59, R.color.color58, R.color.color57, R.color.color56,
            R.color.color55, R.color.color54, R.color.color53, R.color.color52,
            R.color.color60, R.color.color61, R.color.color66, R.color.color65,
            R.color.color64, R.color.color63, R.color.color62,
            R.color.color74, R.color.color73, R.color.color72, R.color.color71,
            R.color.color70, R.color.color69, R.color.color68, R.color.color67,
            R.color.color77, R.color.color76, R.color.color75, R.color.color78,
            R.color.color86, R.color.color85, R.color.color84, R.color.color83,
            R.color.color82, R.color.color81, R.color.color80, R.color.color79,
            R.color.color94, R.color.color93, R.color.color92, R.color.color91,
            R.color.color90, R.color.color89, R.color.color88, R.color.color87,
            R.color.color110, R.color.color109, R.color.color108, R.color.color107,
            R.color.color106, R.color.color105, R.color.color104, R.color.color103
    };
    /**
     * Colors applied by the lists, read at the same index as colorResources; entries 0 and 1 are
     * not applied on click, since those rows reset or open a picker, but they are still resolved
     * while binding to compare with selectedColor.
     */
    public final int[] colorResourcesCopy = new int[]{R.color.white, R.color.color1, R.color.color2,
            R.color.white,

            R.color.color102, R.color.color101, R.color.color100,
            R.color.color99, R.color.color98, R.color.color97, R.color.color96, R.color.color95,
            R.color.color27, R.color.color26, R.color.color25,
            R.color.color24, R.color.color23, R.color.color22,
            R.color.color35, R.color.color33, R.color.color34, R.color.color33, R.color.color32,
            R.color.color31, R.color.color30, R.color.color29, R.color.color28,
            R.color.color43, R.color.color42, R.color.color41, R.color.color40,
            R.color.color39, R.color.color38, R.color.color37, R.color.color36,
            R.color.color44, R.color.color45, R.color.color46, R.color.color47,
            R.color.color48, R.color.color49, R.color.color50, R.color.color51,
            R.color.color59, R.color.color58, R.color.color57, R.color.color56,
            R.color.color55, R.color.color54, R.color.color53, R.color.color52,
            R.color.color60, R.color.color61, R.color.color66, R.color.color65,
            R.color.color64, R.color.color63, R.color.color62,
            R.color.color74, R.color.color73, R.color.color72, R.color.color71,
            R.color.color70, R.color.color69, R.color.color68, R.color.color67,
            R.color.color77, R.color.color76, R.color.color75, R.color.color78,
            R.color.color86, R.color.color85, R.color.color84, R.color.color83,
            R.color.color82, R.color.color81, R.color.color80, R.color.color79,
            R.color.color94, R.color.color93, R.color.color92, R.color.color91,
            R.color.color90, R.color.color89, R.color.color88, R.color.color87,
            R.color.color110, R.color.color109, R.color.color108, R.color.color107,
            R.color.color106, R.color.color105, R.color.color104, R.color.color103
    };
    /**
     * Read from the "GCM" preferences, empty when nothing is stored there, and sent with each
     * texture request.
     */
    public final String apiKey;
    public final LinearLayout size_layout;
    /**
     * Created in code and added below the font list as a footer; removeDownloadFooter takes it off
     * once all packs are installed or pack four is being fetched.
     */
    public final Button downloadBtn;
    public ListFontAdapter fontAdapter;
    public final SeekBar seekBarAdjusterEffect;
    public final TextView txtPercentage;
    public final LinearLayout seekbar_view, lyt_color;
    public final ImageView resetSize;
    public final LinearLayout background;
    public final LabeledSwitch fullBkg;
    public final LinearLayout zoom, alingment, configLayout;
    public final SeekBar seekbar_background;
    public final TextView txtPercentage_color;
    public final SeekBar color_alpha;
    public final TextView txt_per_alpha;
    public final ImageView textcolor, text_size, text_background, text_texture, text_border, text_style, text_aling, letter_space;
    public final RecyclerView texture, color_recycler_view, color_background, text_stroke;

    /**
     * The order matters: the content view must be set before ButterKnife.bind and findViewById,
     * and initialize must set activity and the listener before loadTextureListOrFetch and the font
     * calls read them.
     */
    @SuppressLint("SetTextI18n")
    public DialogInputText(PhotoEditorActivity activity, TextResultListener textEditor) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_layout_dialog_text);
        ButterKnife.bind(this);
        initialize(activity, textEditor);
        // The swatch starts white, matching pickedColor's first value.
        viewColor.setBackgroundColor(Color.WHITE);
        ((InputMethodManager)

                getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        // Views registered here are routed through onTouch to onClick. They are handled by
        // the id switch there.
        ConnectionManager.getInstance().setTouchListener((ImageView) findViewById(R.id.inputTextCancel), this);
        ConnectionManager.getInstance().setTouchListener((ImageView) findViewById(R.id.inputTextApply), this);
        ConnectionManager.getInstance().setTouchListener((ImageView) findViewById(R.id.image_text_size_minus), this);
        ConnectionManager.getInstance().setTouchListener((ImageView) findViewById(R.id.image_text_size_plus), this);
        FrameLayout frameLayoutChooseColor = (FrameLayout) findViewById(R.id.frame_choose_color);
        ConnectionManager.getInstance().setTouchListener(frameLayoutChooseColor, this);
        ImageView imageTextBold = (ImageView) findViewById(R.id.image_text_bold);
        ConnectionManager.getInstance().setTouchListener(imageTextBold, this);
        ImageView imageTextItalic = (ImageView) findViewById(R.id.image_text_italic);
        ConnectionManager.getInstance().setTouchListener(imageTextItalic, this);
        ImageView imageTextUnderline = (ImageView) findViewById(R.id.image_text_underline);
        ConnectionManager.getInstance().setTouchListener(imageTextUnderline, this);
        ImageView imageTextStrike = (ImageView) findViewById(R.id.image_text_strike);
        ConnectionManager.getInstance().setTouchListener(imageTextStrike, this);
        ImageView imageTextRegular = (ImageView) findViewById(R.id.image_text_regular);
        ConnectionManager.getInstance().setTouchListener(imageTextRegular, this);
        ImageView imageTextAlignLeft = (ImageView) findViewById(R.id.image_text_align_left);
        ConnectionManager.getInstance().setTouchListener(imageTextAlignLeft, this);
        ImageView imageTextAlignCenter = (ImageView) findViewById(R.id.image_text_align_center);
        ConnectionManager.getInstance().setTouchListener(imageTextAlignCenter, this);

        ImageView imageTextAlignRight = (ImageView) findViewById(R.id.image_text_align_right);
        ConnectionManager.getInstance().setTouchListener(imageTextAlignRight, this);

        apiKey = activity.getSharedPreferences("GCM", Context.MODE_PRIVATE).getString("api_key", "");
        size_layout = findViewById(R.id.layout_size);
        downloadBtn = new Button(getContext());
        downloadBtn.setBackground(viewColor.getResources().getDrawable(R.drawable.btn_download_selector));
        downloadBtn.setText("Download More Fonts");
        downloadBtn.setTextColor((viewColor.getResources().getColor(R.color.black)));

        // GONE equal to 1, its default, hides the footer button here, but the VALUE check further
        // down sets its visibility again, and that later setting is the one that stays.
        if (getGoneFlag() == 1) {
            downloadBtn.setVisibility(View.GONE);
        }

        // Text preview
        textPreview = findViewById(R.id.textview);
        // Matches textSize's starting value of 25 so the plus and minus buttons step from the size
        // actually shown.
        textPreview.setTextSize(25);
        LinearLayout layoutFunction = findViewById(R.id.layoutFunction);
        // The tool panel takes 40 percent of ScreenSize.height; for a height of 1920 px that is
        // 1920 / 100 * 40 = 768 px.
        layoutFunction.getLayoutParams().height = (int) (ScreenSize.height / 100.0F * 40.0F);
        // The adapter gets the preview and this dialog as its FontClickListener, so picking a font
        // calls onFontClick.
        fontAdapter = new ListFontAdapter(activity, textPreview, this);
        listFont.setAdapter(fontAdapter);
        listFont.addFooterView(downloadBtn);
        fontAdapter.getFonts();
        seekBarAdjusterEffect = findViewById(R.id.seekBarAdjusterEffect);
        txtPercentage = findViewById(R.id.txtPercentageAdjuster);
        seekbar_view = findViewById(R.id.seekbarview);
        lyt_color = findViewById(R.id.txt_color);
        // The preview starts with a transparent color background, so the background-alpha seek bar
        // has a drawable to change even before a background color is chosen.
        textPreview.setBackgroundColor(getContext().getResources().getColor(R.color.transpent));
        seekBarAdjusterEffect.setProgress(0);
        resetSize = findViewById(R.id.reset_size);
        background = findViewById(R.id.background);
        fullBkg = findViewById(R.id.full_bkg);
        zoom = findViewById(R.id.Zoom);
        alingment = findViewById(R.id.alingment);
        configLayout = findViewById(R.id.style);
        seekbar_background = findViewById(R.id.seekbar_background);
        txtPercentage_color = findViewById(R.id.seekbar_background_txt);
        color_alpha = findViewById(R.id.color_alpha);
        txt_per_alpha = findViewById(R.id.color_alpha_per);
        textcolor = findViewById(R.id.textcolor);
        text_size = findViewById(R.id.text_size);
        text_background = findViewById(R.id.text_background);
        text_texture = findViewById(R.id.text_texture);
        text_border = findViewById(R.id.text_border);
        text_style = findViewById(R.id.text_stye);
        text_aling = findViewById(R.id.text_aling);
        letter_space = findViewById(R.id.letter_space);
        texture = findViewById(R.id.texture);
        color_recycler_view = findViewById(R.id.color_recycler_view);
        color_background = findViewById(R.id.color_background);
        text_stroke = findViewById(R.id.text_stroke);
        // All four color and texture rows scroll horizontally.
        color_recycler_view.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        color_background.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        text_stroke.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        texture.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // One boxed copy of colorResources feeds all three color adapters, so their positions line
        // up with colorResourcesCopy.
        List <Integer> colorList = new ArrayList <>(colorResources.length);
        for (int color : colorResources) {
            colorList.add(color);
        }
        // Needs activity, which initialize has already set, for the network check and the loading
        // indicator.
        loadTextureListOrFetch();

        color_recycler_view.setAdapter(new TextColorAdapter(colorList, getContext()));
        color_background.setAdapter(new BackgroundColorAdapter(colorList, getContext()));
        text_stroke.setAdapter(new StrokeColorAdapter(colorList, getContext()));

        fullBkg.setLabelOff ( "HALF" );
        // Switched on, the preview spans the full row width so its background color fills the
        // line; switched off, it wraps the text, so the background covers only the text.
        fullBkg.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                if(isOn)
                {
                    fullBkg.setLabelOn ( "FULL" );
                    textPreview.setLayoutParams (
                            new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.MATCH_PARENT ,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,0f ));
                }
                else
                {
                    fullBkg.setLabelOff ( "HALF" );
                    textPreview.setLayoutParams (
                            new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.WRAP_CONTENT ,

                                    ViewGroup.LayoutParams.WRAP_CONTENT ,0f  ));

                }

            }
        });

        seekbar_background.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the 0 to 100 progress onto a 0 to 255 alpha; progress 50 gives 127.5, cast
                // to 127.
                double alpha = progress * 2.55;
                textPreview.getBackground().setAlpha((int) alpha);
                txtPercentage_color.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        color_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha is twice the progress, applied to the current text color list; progress 50
                // gives alpha 100 out of 255, so the text turns partly see-through.
                textPreview.setTextColor(textPreview.getTextColors().withAlpha(progress *2));


                txt_per_alpha.setText(progress + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each of the eight tab icons works the same way: it swaps its own icon to the highlighted
        // drawable, resets the other seven to their plain drawable, and shows only its own option
        // panel while hiding the others; size_layout stays visible in every tab.
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_color_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);


                // The color tab also shows lyt_color, which every other tab hides.
                size_layout.setVisibility ( View.VISIBLE );
                lyt_color.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.VISIBLE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }
        });

        // The size tab shows the zoom panel and hides every color and style panel.
        text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_color_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.VISIBLE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );


            }
        });

        // The background tab is the only one that shows two panels, color_background and
        // background.
        text_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_color_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.VISIBLE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.VISIBLE);
                lyt_color.setVisibility ( View.GONE );
            }
        });

        // The texture tab shows only the texture list.
        text_texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_color_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.VISIBLE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );

            }
        });

        // The border tab shows only the stroke color list.
        text_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_color_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );

            }
        });

        // The style tab shows only configLayout.
        text_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_colort_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.VISIBLE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );
            }
        });

        // The alignment tab shows only the alignment panel.
        text_aling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_color_aling);
                letter_space.setImageResource(R.drawable.dialog_text_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.VISIBLE);
                seekbar_view.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );
            }
        });

        // The spacing tab shows only the letter-spacing seek bar row.
        letter_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textcolor.setImageResource(R.drawable.dialog_text_color);
                text_size.setImageResource(R.drawable.dialog_text_size);
                text_background.setImageResource(R.drawable.dialog_text_bkg);
                text_texture.setImageResource(R.drawable.dialog_text_texture);
                text_border.setImageResource(R.drawable.dialod_text_stroke);
                text_style.setImageResource(R.drawable.dialog_text_style);
                text_aling.setImageResource(R.drawable.dialog_text_aling);
                letter_space.setImageResource(R.drawable.dialog_color_spacing);

                size_layout.setVisibility ( View.VISIBLE );
                color_recycler_view.setVisibility(View.GONE);
                zoom.setVisibility(View.GONE);
                color_background.setVisibility(View.GONE);
                texture.setVisibility(View.GONE);
                text_stroke.setVisibility(View.GONE);
                configLayout.setVisibility(View.GONE);
                alingment.setVisibility(View.GONE);
                seekbar_view.setVisibility(View.VISIBLE);
                background.setVisibility(View.GONE);
                lyt_color.setVisibility ( View.GONE );
            }
        });

        // Resets both the preview and the textSize counter so the next plus or minus tap steps
        // from 25.
        resetSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textPreview.setTextSize(25);
                textSize = 25;
            }
        });
        // A VALUE of 4 hides the footer button and any other value shows it, replacing the choice
        // made from GONE above.
        if (getValueFlag() == 4) {
            downloadBtn.setVisibility(View.GONE);

        } else {
            downloadBtn.setVisibility(View.VISIBLE);

        }
        // Opens the unlock popup; the pack download itself starts only after the rewarded video
        // closes.
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnlockPopup();

            }


        });

        seekBarAdjusterEffect.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                touchCount++;
                // Letter spacing is in ems: progress 40 gives 40 / 200 = 0.2 em.
                textPreview.setLetterSpacing(progress / 200f);
                txtPercentage.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // After the adapter's first load, these re-read the downloaded folder and the pack flags
        // so the list and the footer match what is on disk.
        refreshFontList();
        syncFontPacks();
        // Mirrors every edit straight into the preview, so the preview, not the edit box, is what
        // applyText reads and captures.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textPreview.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edtInput.addTextChangedListener(textWatcher);
    }

    /**
     * Builds and shows a fresh popup on each call, sized from ScreenSize, offering a rewarded
     * video that unlocks the pack chosen by VALUE.
     */
    public final void showUnlockPopup(){
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popup_unlock_efect, null, false);
        FrameLayout frameThumb = view.findViewById(R.id.frame_effect_thumb);
        ImageView imageThumb = view.findViewById(R.id.image_effect_thumb);
        TextView textDesc = view.findViewById(R.id.text_effect_desc);
        Button buttonUnlock = view.findViewById(R.id.button_unlock);
        ImageView imageClose = view.findViewById(R.id.image_close_popup);
        // The pack is fixed when the popup opens; a later change to VALUE does not affect this
        // download until the popup is opened again.
        unlockPackIndex = getValueFlag();

        TextView textEffectTitle = view.findViewById(R.id.text_effect_title);
        textEffectTitle.setText(getContext().getString(R.string.text_title_unlock_download_font));
        textDesc.setText(R.string.text_desc_unlock_download_font);
        imageThumb.setImageResource(R.drawable.bg_filter_origin);
        buttonUnlock.setText(R.string.text_button_watch_video);

        buttonUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when the video's close callback fires, while the popup
                // is dismissed right after the video is requested.
                ConnectionManager.getInstance().showRewardedVideo(new AdCloseListener () {
                    @Override
                    public void onAdClosed() {
                        startDownload();
                    }
                });
                dismissUnlockDialog();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissUnlockDialog();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setCancelable(true);
        unlockDialog = builder.create();
        // requestWindowFeature has to come before show, because window features cannot change once
        // the dialog's content is installed.
        unlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialog.show();
        // The popup is 516/720 of the screen width in integer math: for 1080 px that is 1080 * 516
        // / 720 = 774. The thumbnail frame keeps a 506:554 ratio, so 774 * 554 / 506 = 847, and
        // the button is 71/1280 of the screen height, 106 px for 1920.
        int widthDialog = ScreenSize.width * 516 / 720;
        int heightPopup = ScreenSize.height;
        frameThumb.getLayoutParams().height = widthDialog * 554 / 506;
        buttonUnlock.getLayoutParams().height = heightPopup * 71 / 1280;
        // A new LayoutParams replaces the window's attributes after show, giving the computed
        // width, a wrap-content height and a 30 percent dim behind the popup.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = widthDialog;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.3f;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        unlockDialog.getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the inflated layout visible.
        unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Shows the interstitial ad first and starts the pack download once it is closed.
    public final void downloadPack(){
        InterstitialAdManager.getInstance().showAd(new InterstitialAdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                // Index 4 also removes the footer button before downloading; indexes other than 1
                // to 4 start nothing.
                if (unlockPackIndex == 1) {
                    startPackDownload("Pack1.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack1.zip", FontPack.ONE);

                } else if (unlockPackIndex == 2) {
                    startPackDownload("Pack2.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack2.zip", FontPack.TWO);

                } else if (unlockPackIndex == 3) {
                    startPackDownload("Pack3.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack3.zip", FontPack.THREE);

                } else if (unlockPackIndex == 4) {
                    removeDownloadFooter();
                    startPackDownload("Pack4.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack4.zip", FontPack.FOUR);

                }
            }
        });
    }

    /**
     * Shows the interstitial first when one is loaded, otherwise downloads right away; both paths
     * map unlockPackIndex 1 to 4 to the same file names, URLs and FontPack values.
     */
    public final void startDownload(){
        if (InterstitialAdManager.getInstance().isAdLoaded()) {

            downloadPack();

        } else {
            if (unlockPackIndex == 1) {

                startPackDownload("Pack1.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack1.zip", FontPack.ONE);

            } else if (unlockPackIndex == 2) {

                startPackDownload("Pack2.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack2.zip", FontPack.TWO);

            } else if (unlockPackIndex == 3) {

                startPackDownload("Pack3.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack3.zip", FontPack.THREE);

            } else if (unlockPackIndex == 4) {
                removeDownloadFooter();

                startPackDownload("Pack4.zip", "http://apps.appvendor.example/uploads/FontPacks/Pack4.zip", FontPack.FOUR);

            }
        }
    }

    /**
     * Each picker is created once and reused, so later calls keep its starting color.
     */
    public void showTextColorPicker(Context context) {
        // pickedColor is shared by all three pickers, so a picker created after another has
        // changed it opens at that color; choosing red in the text picker makes a background
        // picker opened for the first time afterwards start at red.
        if (colorPickerDialog == null) {
            colorPickerDialog = new ColorPickerDialog(context, pickedColor);
            colorPickerDialog.setAlphaSliderVisible(true);


            colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    // The swatch next to the color button follows the picked text color.
                    pickedColor = color;
                    textPreview.setTextColor(color);
                    viewColor.setBackgroundColor(color);
                }


            });
        }
        colorPickerDialog.show();
    }

    /**
     * Same lazy pattern as showTextColorPicker; the chosen color fills the preview's background
     * and also updates the swatch.
     */
    public void showBackgroundColorPicker(Context context) {
        if (backgroundPickerDialog == null) {
            backgroundPickerDialog = new ColorPickerDialog(context, pickedColor);
            backgroundPickerDialog.setAlphaSliderVisible(true);


            backgroundPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    pickedColor = color;
                    textPreview.setBackgroundColor(color);
                    viewColor.setBackgroundColor(color);
                }


            });
        }
        backgroundPickerDialog.show();
    }

    /**
     * The stroke is drawn as a shadow layer of radius 5 offset 3.5 px right and down in the chosen
     * color; this picker leaves the swatch unchanged.
     */
    public void showStrokeColorPicker(Context context) {
        if (strokePickerDialog == null) {
            strokePickerDialog = new ColorPickerDialog(context, pickedColor);
            strokePickerDialog.setAlphaSliderVisible(true);
            strokePickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    pickedColor = color;
                    textPreview.setShadowLayer(5.0F, 3.5F, 3.5F, color);
                }
            });
        }
        strokePickerDialog.show();
    }

    /**
     * Handles the views registered with ConnectionManager in the constructor, which reach it
     * through onTouch.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.frame_choose_color:
                // Passes the activity, not the dialog's context, as the picker's context.
                showTextColorPicker(activity);


                break;
            case R.id.image_text_align_left:
                textPreview.setGravity(Gravity.LEFT);
                break;
            case R.id.image_text_align_center:
                textPreview.setGravity(Gravity.CENTER);
                break;
            case R.id.image_text_align_right:
                textPreview.setGravity(Gravity.RIGHT);
                break;
            case R.id.image_text_bold:
                // Each style button first clears underline and strikethrough and, with the default
                // font, the typeface, so styles do not stack: bold then italic ends as italic
                // alone, and underline then strikethrough leaves only strikethrough.
                resetDecorations();
                textPreview.setTypeface(textPreview.getTypeface(), Typeface.BOLD);

                break;
            case R.id.image_text_italic:
                resetDecorations();
                textPreview.setTypeface(textPreview.getTypeface(), Typeface.ITALIC);
                break;
            case R.id.image_text_regular:
                // Regular is only the reset, with no style added afterwards.
                resetDecorations();
                break;
            case R.id.image_text_underline:
                resetDecorations();
                textPreview.setPaintFlags(textPreview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.image_text_strike:
                resetDecorations();
                textPreview.setPaintFlags(textPreview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case R.id.image_text_size_minus:

                // The size never drops below 1: at 2 a tap gives 1, and at 1 the tap is ignored;
                // plus has no upper bound.
                if ((textSize - 1) > 0) {
                    textSize = textSize - 1;
                    textPreview.setTextSize(textSize);
                }
                break;
            case R.id.image_text_size_plus:
                textSize = textSize + 1;
                textPreview.setTextSize(textSize);

                break;
            case R.id.inputTextCancel:
                dismiss();
                break;
            case R.id.inputTextApply:
                // Apply sends the bitmap first and then closes the dialog, while cancel closes it
                // without sending anything.
                applyText();
                dismiss();

                break;
        }
    }

    /**
     * Each time the dialog starts, its window is stretched to the full display size from the
     * system display metrics and given a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = displayWidth;
        layoutParams.height = displayHeight;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * All three steps undo the previous style choice before the caller applies the next one.
     */
    public final void resetDecorations() {
        removeStrikethrough();
        removeUnderline();
        applyTypefaceStyle();
    }

    /**
     * Shared entry for the download paths, the retry listener and the static helper; all of them
     * end in the three-argument downloadPack.
     */
    public final void startPackDownload(String packFileName, String packUrl, FontPack fontPack) {
        downloadPack(packFileName, packUrl, fontPack);
    }

    /**
     * Takes the URL before the file name, the reverse of startPackDownload, and swaps them back
     * when calling it.
     */
    public static void startPackDownloadStatic(DialogInputText dialog, String packUrl, String packFileName, FontPack fontPack) {
        dialog.startPackDownload(packFileName, packUrl, fontPack);
    }

    /**
     * Gives other code the activity set by initialize.
     */
    public static Activity getActivity(DialogInputText dialog) {
        return dialog.activity;
    }

    /**
     * With a custom font, the current typeface object is put back after a normal-style reset so
     * the font family stays; otherwise the preview falls back to the default typeface.
     */
    public final void applyTypefaceStyle() {
        if (textCustom) {
            Typeface typeface = textPreview.getTypeface();
            textPreview.setTypeface(null, Typeface.NORMAL);
            textPreview.setTypeface(typeface);
        } else {
            textPreview.setTypeface(null);
        }
    }

    /**
     * A bitwise AND with the inverted flag clears only strikethrough and leaves every other paint
     * flag as it was.
     */
    public final void removeStrikethrough() {
        textPreview.setPaintFlags(textPreview.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Same masking as removeStrikethrough, for the underline flag.
     */
    public final void removeUnderline() {
        textPreview.setPaintFlags(textPreview.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Does nothing before the first popup exists.
     */
    public final void dismissUnlockDialog() {
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
    }



    /**
     * Does nothing while textureList is null, for example before any fetch or cache read has
     * succeeded; otherwise a new adapter replaces the old one.
     */
    public final void setTextureAdapter() {
        if (textureList != null) {
            TextureAdapter textureAdapter = new TextureAdapter(textureList, activity);
            texture.setAdapter(textureAdapter);
        }

    }

    /**
     * The cached texture list is stored as JSON text and reads as empty when nothing has been
     * cached yet.
     */
    public final String readCachedTextures() {
        return PreferenceUtils.getString("CACHE_LIST_TEXTURE", "");
    }

    /**
     * RELOAD_LIST_TEXTURE and RELOAD_TEXTURE_VALUE both default to 1; refreshTextures fetches
     * again only when the two differ.
     */
    public final int getReloadListFlag() {
        return PreferenceUtils.getInt("RELOAD_LIST_TEXTURE", 1);
    }

    public final int getReloadTextureValue() {
        return PreferenceUtils.getInt("RELOAD_TEXTURE_VALUE", 1);
    }

    /**
     * GONE defaults to 1, so the constructor first hides the footer when nothing is stored.
     */
    public final int getGoneFlag() {
        return PreferenceUtils.getInt("GONE", 1);
    }

    /**
     * VALUE defaults to 1, which selects the first pack, and is rewritten after each completed
     * download.
     */
    public final int getValueFlag() {
        return PreferenceUtils.getInt("VALUE", 1);
    }

    /**
     * Counts as complete only when all four FONT_PACK flags are true; a missing key reads as
     * false.
     */
    public final boolean allFontPacksInstalled() {
        boolean isPack1Installed = PreferenceUtils.getBoolean("FONT_PACK_ONE", false);
        boolean isPack2Installed = PreferenceUtils.getBoolean("FONT_PACK_TWO", false);
        boolean isPack3Installed = PreferenceUtils.getBoolean("FONT_PACK_THREE", false);
        boolean isPack4Installed = PreferenceUtils.getBoolean("FONT_PACK_FOUR", false);
        return isPack1Installed && isPack2Installed && isPack3Installed && isPack4Installed;
    }

    // True when the adapter holds a different number of fonts than the assets plus the downloaded folder.
    public final boolean needsFontRefresh() {
        if (fontAdapter == null) {
            return true;
        }
        int loadedCount = fontAdapter.getCount();
        File downloadedFontDir = new File(StringConstants.FONT_FOLDER);
        // Falls back to 10 asset fonts when listing the fonts asset folder throws.
        int assetFontCount = 10;
        try {
            assetFontCount = activity.getAssets().list("fonts").length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Twelve asset fonts plus thirty downloaded files give 42, so an adapter holding 12 fonts
        // makes this return true.
        int totalCount = assetFontCount;
        if (downloadedFontDir.exists()) {
            totalCount += downloadedFontDir.listFiles().length;
        }
        return loadedCount != totalCount;
    }

    /**
     * True only when the folder exists, can be listed and holds at least one entry.
     */
    public final boolean hasFontFiles() {
        File file = new File(StringConstants.FONT_FOLDER);
        return file.exists() && file.listFiles() != null && file.listFiles().length > 0;
    }

    /**
     * Prefers the JSON cache, falls back to a network fetch, and shows a toast only when neither a
     * cache nor a connection is available.
     */
    public final void loadTextures() {
        String cachedTextures = readCachedTextures();
        if (!FileUtils.isEmpty(cachedTextures)) {
            textureList = new Gson().fromJson(cachedTextures, ListPhotoTexture.class);
            setTextureAdapter();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {
            fetchTextures();
        } else {
            ToastUtils.show(R.string.message_not_connect_network);
        }
    }

    /**
     * Drops bold or italic so the next edit starts plain.
     */
    public final void resetTypefaceStyle() {
        textPreview.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Called from the constructor: with a cache, refreshTextures chooses between cache and
     * refetch; online without a cache, the list flag is set to 1 and the list is fetched; offline
     * without a cache, loadTextures finds the cache still empty and shows the no-network toast.
     */
    public final void loadTextureListOrFetch() {
        String cachedTextures = readCachedTextures();
        if (!FileUtils.isEmpty(cachedTextures)) {
            refreshTextures();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(activity)) {
            saveReloadListFlag(1);
            fetchTextures();
        } else {
            loadTextures();
        }
    }


    /**
     * Reads the preview, not the edit box, and trims it: "  Hi " is sent as "Hi", while text that
     * is empty after trimming sends no bitmap.
     */
    public void applyText() {
        final String inputText = textPreview.getText().toString().trim();
        if (inputText.length() != 0) {
            textPreview.setText(inputText);
            // Cursor, selection and composing text are cleared before capture so none of them end
            // up in the bitmap.
            textPreview.setCursorVisible(false);
            textPreview.setSelectAllOnFocus(false);
            textPreview.setSelected(false);
            textPreview.clearComposingText();
            textListener.onResult(BitmapUtils.captureView(textPreview));

        }
        // Runs whether or not a bitmap was sent.
        resetTypefaceStyle();
    }

    /**
     * Loads the files of the download folder when the folder exists and its length check passes;
     * otherwise the adapter loads only the asset fonts.
     */
    public final void refreshFontList() {
        File fontDir = new File(StringConstants.FONT_FOLDER);
        if (fontDir.exists() && fontDir.length() > 0) {

            fontAdapter.loadFonts(fontDir.listFiles());
        } else {
            fontAdapter.loadAssetFonts();
        }
    }

    /**
     * Refreshes first, then reconciles the footer and flags: with fonts on disk and all four flags
     * set the footer goes away, and with no font files the flags are cleared so every pack can be
     * downloaded again.
     */
    public final void syncFontPacks() {
        if (needsFontRefresh()) {
            refreshFontList();
        }
        boolean allInstalled = allFontPacksInstalled();
        boolean hasFonts = hasFontFiles();
        if (hasFonts && allInstalled) {
            removeDownloadFooter();
            return;
        }
        if (!hasFonts) {
            clearFontPackFlags();
        }
    }

    /**
     * Resets all four pack flags together.
     */
    public final void clearFontPackFlags() {
        PreferenceUtils.putBoolean("FONT_PACK_ONE", false);
        PreferenceUtils.putBoolean("FONT_PACK_TWO", false);
        PreferenceUtils.putBoolean("FONT_PACK_THREE", false);
        PreferenceUtils.putBoolean("FONT_PACK_FOUR", false);
    }

    /**
     * Checks the footer count first so a second call does not try to remove a footer that is
     * already gone.
     */
    public final void removeDownloadFooter() {
        if (listFont.getFooterViewsCount() != 0) {
            listFont.removeFooterView(downloadBtn);
        }
    }

    /**
     * Only records that a custom font is in use; the typeface argument is not read here, and
     * applyTypefaceStyle keeps whatever typeface the preview then has.
     */
    @Override
    public void onFontClick(Typeface typeface) {
        textCustom = true;
    }

    /**
     * Every registered touch is handled as a click and dispatched by view id.
     */
    @Override
    public void onTouch(final View view, final MotionEvent motionEvent) {
        onClick(view);
    }

    /**
     * Shows a loading indicator and requests the texture list for this app code and the
     * lower-cased locale; on success the JSON is cached so later openings can skip the request.
     */
    public final void fetchTextures() {
        ConnectionManager.getInstance().showLoading(activity);
        activity.getWebService()
                .getTextures("http://www.api2.appvendor.example/v1/gettextures", apiKey,
                        AppConstants.APP_CODE, PermissionUtils.getLocaleCode().toLowerCase())
                .enqueue(new NetworkCallback <NetResponse <ListPhotoTexture>>() {
                    @Override
                    public void onSuccess(NetResponse <ListPhotoTexture> listTextureNetResponse) {
                        ConnectionManager.getInstance().hideLoading();

                        textureList = listTextureNetResponse.getData();
                        saveTextureCache(new Gson().toJson(textureList));
                        setTextureAdapter();


                    }


                    @Override
                    public void onFailed(NetworkError error) {
                        // On failure the cached list is used when present, otherwise a no-network
                        // toast is shown; the loading indicator is hidden in both cases.
                        String cachedTextures = readCachedTextures();
                        if (TextUtils.isEmpty(cachedTextures)) {
                            ToastUtils.show(R.string.message_not_connect_network);
                        } else {
                            textureList = new Gson().fromJson(cachedTextures, ListPhotoTexture.class);
                            setTextureAdapter();
                        }
                        ConnectionManager.getInstance().hideLoading();
                    }
                });
    }

    /**
     * Shows the dialog, restores the saved background drawable on API 16 and above, where
     * View.setBackground exists, and turns the preview's cursor on.
     */
    public void showWithCursor() {
        show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (backgroundDrawable != null) {
                textPreview.setBackground(backgroundDrawable);
            }
        }
        if (textPreview != null) {
            textPreview.setCursorVisible(true);
        }
    }

    /**
     * A new non-cancelable horizontal progress dialog per download, so the user cannot leave it
     * until the download finishes or fails.
     */
    public final void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.title_download_font);
        progressDialog.setMessage(activity.getString(R.string.message_download_font));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Yes restarts the same download through ConfirmClickListener, and No just closes the alert.
     */
    public final void showDownloadErrorDialog(String downloadFileName, String downloadUrl, FontPack fontPack) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setIcon(R.drawable.app_icon);
        alertDialogBuilder.setTitle(R.string.title_download_font_error);
        alertDialogBuilder.setMessage(R.string.message_download_font_error);
        alertDialogBuilder.setPositiveButton(R.string.text_button_yes, new ConfirmClickListener(this, downloadFileName, downloadUrl, fontPack));
        alertDialogBuilder.setNegativeButton(R.string.text_button_no, null);
        alertDialogBuilder.create().show();
    }


    /**
     * Stores the pack details in fields, shows progress, and runs FileDownloader inside an
     * AsyncTask's doInBackground; the listener writes, verifies and extracts the pack once the
     * data arrives.
     */
    public final void downloadPack(String fileName, String packUrl, FontPack fontPack) {
        this.packFileName = fileName;
        this.packUrl = packUrl;
        this.fontPack = fontPack;
        showProgressDialog();
        final FileDownloader.DownloadListener downloadListener = new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(long totalRead, long total, boolean isDone) {
                // The percentage uses long arithmetic: 512000 of 2048000 bytes gives 512000 * 100
                // / 2048000 = 25.
                progressDialog.setProgress((int) (totalRead * 100 / total));
            }

            @Override
            public void onError(int errorCode, String message) {


                progressDialog.dismiss();
                // The alert is built inside runOnUiThread, since Android dialogs must be shown
                // from the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDownloadErrorDialog(packFileName, DialogInputText.this.packUrl, DialogInputText.this.fontPack);
                    }
                });

            }

            @Override
            public void onComplete(DownloadSource bufferedSource) {
                // Only a successful write leads to the MD5 check and extraction; a failed write
                // dismisses progress and goes through onError with code -1.
                if (DialogInputText.this.writeDownloadedPack(packFileName, bufferedSource)) {
                    // The expected checksum is chosen by file name; any name other than the first
                    // three pack names takes the last value.
                    String md5 = "28079E2992E6C217FEAF8BD72D014C0C";
                    if (DialogInputText.this.packFileName.equals("Pack1.zip")) {
                        md5 = "28079E2992E6C217FEAF8BD72D014C0C";
                    } else if (DialogInputText.this.packFileName.equals("Pack2.zip")) {
                        md5 = "A65E33C196576405FE797C75F2E613D6";
                    } else if (DialogInputText.this.packFileName.equals("Pack3.zip")) {
                        md5 = "FBAEF0B70B858F8370C1809AA19B3B40";
                    } else {
                        md5 = "9B24E9283A8A2E3118BB2AB2193845D0";
                    }
                    // Checks and extracts the file at the same path writeDownloadedPack just
                    // wrote.
                    DialogInputText.this.extractPack(new File(DialogInputText.this.getPackFilePath(DialogInputText.this.packFileName)), md5);
                    // The counter is saved as VALUE once extraction has been attempted, whatever
                    // its outcome.
                    downloadCount = downloadCount + 1;
                    saveValueFlag(downloadCount);
                    progressDialog.dismiss();
                    return;
                }

                progressDialog.dismiss();
                onError(-1, "");
            }
        };

        new AsyncTask <Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                new FileDownloader().download(DialogInputText.this.packUrl, downloadListener);
                return null;
            }
        }.execute();
    }

    /**
     * Creates the download folder if needed on every call, then joins folder and name with the
     * platform separator.
     */
    public final String getPackFilePath(String fileName) {
        String folder = StringConstants.DOWNLOAD_FOLDER;
        FileUtils.createFolder(folder);
        return folder + File.separator + fileName;
    }

    /**
     * Copies the downloaded stream into the pack file, replacing any earlier copy, and returns
     * false on any exception or error during the copy.
     */
    public final boolean writeDownloadedPack(String packFileName, DownloadSource bufferedSource) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean result = true;
        try {
            File fontPack = new File(getPackFilePath(packFileName));
            if (fontPack.exists()) {
                fontPack.delete();
            }
            // Reads 4096-byte chunks: a 10000-byte pack arrives as 4096, 4096 and 1808 bytes
            // before read returns -1.
            byte[] buffer = new byte[4096];
            bufferedSource.prepare();
            inputStream = bufferedSource.inputStream();
            outputStream = new FileOutputStream(fontPack);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Flushing before closing makes sure every buffered byte reaches the file before the
            // result is returned.
            outputStream.flush();
            if (inputStream != null) {
                inputStream.close();
            }
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                result = false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            result = false;
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Unzips only when the file's MD5 matches expectedMd5. A mismatch shows the retry dialog
     * instead. The pack flag is set after a successful extraction, so a ZipException leaves
     * the flag false and only shows a toast.
     */
    public final void extractPack(File packFile, String expectedMd5) {
        if (Md5Utils.checkMd5(expectedMd5, packFile)) {
            try {
                // The font folder is created before extraction so extractAll has a destination.
                FileUtils.createFolder(StringConstants.FONT_FOLDER);
                new ZipFile(packFile.getPath()).extractAll(StringConstants.FONT_FOLDER);
                // The flag that gets set follows the fontPack field from the latest downloadPack
                // call.
                switch (fontPack) {
                    case ONE:
                        PreferenceUtils.putBoolean("FONT_PACK_ONE", true);
                        break;
                    case TWO:
                        PreferenceUtils.putBoolean("FONT_PACK_TWO", true);
                        break;
                    case THREE:
                        PreferenceUtils.putBoolean("FONT_PACK_THREE", true);
                        break;
                    case FOUR:
                        PreferenceUtils.putBoolean("FONT_PACK_FOUR", true);
                        break;
                    default:
                        break;
                }
                // The font list is refreshed inside runOnUiThread because it updates the
                // ListView's adapter.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DialogInputText.this.allFontPacksInstalled()) {
                            listFont.removeFooterView(popupView);
                        }
                        DialogInputText.this.refreshFontList();
                    }
                });
            } catch (ZipException e) {
                ToastUtils.show(R.string.zip_extract_fail);
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDownloadErrorDialog(packFileName, packUrl, fontPack);
            }
        });
    }

    /**
     * Must run before anything reads activity or textListener; the constructor calls it right
     * after binding views.
     */
    public final void initialize(PhotoEditorActivity activity, TextResultListener textEditorListener) {
        this.textListener = textEditorListener;
        this.activity = activity;
    }

    public final void saveTextureCache(String cache) {
        PreferenceUtils.putString("CACHE_LIST_TEXTURE", cache);
    }

    /**
     * A differing RELOAD_TEXTURE_VALUE forces one fetch and is first copied into the list flag:
     * value 3 against flag 2 saves 3 and fetches, and the next call sees 3 and 3 and reads the
     * cache.
     */
    public final void refreshTextures() {
        int listFlag = getReloadListFlag();
        int value = getReloadTextureValue();
        if (value != listFlag) {
            saveReloadListFlag(value);
            fetchTextures();
        } else {
            loadTextures();
        }
    }

    public final void saveReloadListFlag(int flag) {
        PreferenceUtils.putInt("RELOAD_LIST_TEXTURE", flag);
    }

    public final void saveValueFlag(int value) {
        PreferenceUtils.putInt("VALUE", value);
    }

    /**
     * Retry action for the download error alert; it keeps the file name, URL and pack of the
     * failed download so pressing Yes repeats exactly that download.
     */
    public static class ConfirmClickListener implements DialogInterface.OnClickListener {
        private final DialogInputText dialogInputText;
        private final String fileName;
        private final String url;
        private final FontPack fontPack;

        ConfirmClickListener(DialogInputText dialogInputText, String fileName, String url, FontPack fontPack) {
            this.dialogInputText = dialogInputText;
            this.fileName = fileName;
            this.url = url;
            this.fontPack = fontPack;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialogInputText.startPackDownload(fileName, url, fontPack);
        }
    }

    /**
     * Texture thumbnails for the texture tab; position 0 removes any texture shader, and every
     * other position asks the activity to apply that texture.
     */
    public class TextureAdapter extends RecyclerView.Adapter <TextureAdapter.TextureViewHolder> {

        /**
         * Overwritten on every bind with the item just bound.
         */
        public Texture texture;
        /**
         * Passed to activity.setTexture as the previous state and then set false on every texture
         * click.
         */
        public boolean isSelected = false;
        public ListPhotoTexture listTextures;
        public final Context context;
        public List <Texture> textures;
        public final LayoutInflater inflater;

        public TextureAdapter(ListPhotoTexture listTextures, Context context) {
            this.listTextures = listTextures;
            this.context = context;
            // getListBackground supplies the items; textureList read in the click handler is the
            // same object when the adapter is built by setTextureAdapter.
            textures = this.listTextures.getListBackground();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public TextureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextureViewHolder(inflater.inflate(R.layout.backgrount_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TextureViewHolder holder, final int position) {
            int pos = holder.getAdapterPosition();
            texture = textures.get(pos);
            // The thumbnail URL joins the textures base, the thumb folder and the file name with
            // "%s%s%s", adding no separator between the parts.
            String textureUrl = String.format(Locale.getDefault(), "%s%s%s",
                    "http://www.apps.appvendor.example/uploads/Textures/", listTextures.getThumbFolder(), texture.getFileName());
            FileUtils.loadImage(context, holder.thumbnail, textureUrl,
                    R.drawable.no_image, R.drawable.no_image);

            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. Row 0 clears the paint shader
                    // and redraws, while other rows build the full-size URL from the root folder
                    // instead of the thumb folder.
                    if (position == 0) {
                        textPreview.getPaint().setShader(null);
                        textPreview.invalidate();
                    } else {
                        boolean previousState = isSelected;
                        Texture texture = textureList.getListBackground().get(position);
                        isSelected = false;
                        String textureUrl = String
                                .format(Locale.getDefault(), "%s%s%s",
                                        "http://www.apps.appvendor.example/uploads/Textures/", textureList.getRootFolder(), texture.getFileName());
                        activity.setTexture(textureUrl, previousState);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return textures.size();
        }

        public class TextureViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public TextureViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.sticker_image);

            }
        }
    }

    /**
     * Stroke color row: position 0 removes the shadow, position 1 opens the stroke picker, and any
     * other position applies that entry of colorResourcesCopy as the shadow color.
     */
    public class StrokeColorAdapter extends RecyclerView.Adapter <StrokeColorAdapter.StrokeColorViewHolder> {
        public int selectedPosition = -1;
        public final List <Integer> colors;
        public final Context context;
        public final LayoutInflater inflater;

        public StrokeColorAdapter(List <Integer> colors, Context context) {
            this.colors = colors;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns the thumbnail resource from the list built from colorResources.
         */
        public final int getColorRes(int position) {
            return colors.get(position);
        }

        @Override
        public void onBindViewHolder(StrokeColorViewHolder holder, int position) {
            // The mark is hidden first, then shown when selectedColor matches this row's color or
            // when this is the clicked row other than 0; for the reset row only the thumbnail is
            // drawn again.
            holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            holder.selectedMark.setVisibility(View.GONE);
            // A match sets selectedColor to 2 and records colorIndex, so after the first matching
            // row binds the comparison no longer uses the original color.
            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                selectedColor = 2;
                colorIndex = position;
            }
            if (selectedPosition == position) {
                if (position == 0) {
                    holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
                } else {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            }
        }

        @Override
        public StrokeColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StrokeColorViewHolder(inflater.inflate(R.layout.color_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public class StrokeColorViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView selectedMark;
            public CircleImageView colorImage;

            public StrokeColorViewHolder(View view) {
                super(view);
                selectedMark = (CircleImageView) view.findViewById(R.id.color_image_selected);
                colorImage = (CircleImageView) view.findViewById(R.id.color_image_bg);
                colorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the row's position at click time rather than at
                        // bind time.
                        int position = StrokeColorViewHolder.this.getAdapterPosition();
                        selectedPosition = position;
                        String positionText = String.valueOf(position);
                        // Picking any stroke entry also removes a texture shader from the text
                        // paint.
                        textPreview.getPaint().setShader(null);
                        // Position 1 opens the custom color picker, position 0 removes the shadow.
                        if (positionText.equals("1")) {
                            showStrokeColorPicker(activity);
                        } else if (positionText.equals("0")) {
                            textPreview.setShadowLayer(0.0F, 0.0F, 0.0F, Color.TRANSPARENT);
                        } else {
                            textPreview.setShadowLayer(5.0F, 3.5F, 3.5F,
                                    ContextCompat.getColor(context, colorResourcesCopy[position]));
                            colorIndex = position;
                            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                                colorImage.setVisibility(View.VISIBLE);
                            }
                        }
                        // Every click stores these shared statics and rebinds all rows so the
                        // marks follow the new selectedPosition.
                        colorPicked = 1;
                        colorSelectionState = 999;
                        StrokeColorAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Same structure as the stroke list: row 0 makes the background transparent, row 1 opens the
     * background picker, and other rows fill the preview's background with that color.
     */
    public class BackgroundColorAdapter extends RecyclerView.Adapter <BackgroundColorAdapter.BackgroundColorViewHolder> {
        public int selectedPosition = -1;
        public final List <Integer> colors;
        public final Context context;
        public final LayoutInflater inflater;

        public BackgroundColorAdapter(List <Integer> colors, Context context) {
            this.colors = colors;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public final int getColorRes(int position) {
            return colors.get(position);
        }

        @Override
        public void onBindViewHolder(BackgroundColorViewHolder holder, int position) {
            holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            holder.selectedMark.setVisibility(View.GONE);
            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                selectedColor = 2;
                colorIndex = position;
            }
            if (selectedPosition == position) {
                if (position == 0) {
                    holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
                } else {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            }
        }

        @Override
        public BackgroundColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BackgroundColorViewHolder(inflater.inflate(R.layout.color_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public class BackgroundColorViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView selectedMark;
            public CircleImageView colorImage;

            public BackgroundColorViewHolder(View view) {
                super(view);
                selectedMark = (CircleImageView) view.findViewById(R.id.color_image_selected);
                colorImage = (CircleImageView) view.findViewById(R.id.color_image_bg);
                colorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = BackgroundColorViewHolder.this.getAdapterPosition();
                        selectedPosition = position;
                        String positionText = String.valueOf(position);
                        textPreview.getPaint().setShader(null);
                        // Position 1 opens the custom color picker, position 0 clears the background.
                        if (positionText.equals("1")) {
                            showBackgroundColorPicker(activity);
                        } else if (positionText.equals("0")) {
                            // Transparent rather than removed, so the preview keeps a color
                            // background for the alpha seek bar to act on.
                            textPreview.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            textPreview.setBackgroundColor(ContextCompat.getColor(context,
                                    colorResourcesCopy[position]));
                            colorIndex = position;
                            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                                colorImage.setVisibility(View.VISIBLE);
                            }
                        }
                        colorPicked = 1;
                        colorSelectionState = 999;
                        BackgroundColorAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Same structure again for the text color; row 0 resets to white, the same as pickedColor's
     * first value.
     */
    public class TextColorAdapter extends RecyclerView.Adapter <TextColorAdapter.TextColorViewHolder> {
        public int selectedPosition = -1;
        public final List <Integer> colors;
        public final Context context;
        public final LayoutInflater inflater;

        public TextColorAdapter(List <Integer> colors, Context context) {
            this.colors = colors;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public final int getColorRes(int position) {
            return colors.get(position);
        }

        @Override
        public void onBindViewHolder(TextColorViewHolder holder, int position) {
            holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            holder.selectedMark.setVisibility(View.GONE);
            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                selectedColor = 2;
                colorIndex = position;
            }
            if (selectedPosition == position) {
                if (position == 0) {
                    holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
                } else {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                }
            } else {
                holder.colorImage.setImageDrawable(ContextCompat.getDrawable(context, getColorRes(position)));
            }
        }

        @Override
        public TextColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextColorViewHolder(inflater.inflate(R.layout.color_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        public class TextColorViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView selectedMark;
            public CircleImageView colorImage;

            public TextColorViewHolder(View view) {
                super(view);
                selectedMark = (CircleImageView) view.findViewById(R.id.color_image_selected);
                colorImage = (CircleImageView) view.findViewById(R.id.color_image_bg);
                colorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = TextColorViewHolder.this.getAdapterPosition();
                        selectedPosition = position;
                        String positionText = String.valueOf(position);
                        // Clearing the shader makes the flat color visible, because a paint shader
                        // would otherwise draw over the text color.
                        textPreview.getPaint().setShader(null);
                        // Position 1 opens the custom color picker, position 0 resets to white.
                        if (positionText.equals("1")) {
                            showTextColorPicker(activity);
                        } else if (positionText.equals("0")) {
                            textPreview.setTextColor(Color.WHITE);
                        } else {
                            textPreview.setTextColor(ContextCompat.getColor(context,
                                    colorResourcesCopy[position]));
                            colorIndex = position;
                            if (selectedColor == ContextCompat.getColor(context, colorResourcesCopy[position])) {
                                colorImage.setVisibility(View.VISIBLE);
                            }
                        }
                        colorPicked = 1;
                        colorSelectionState = 999;
                        TextColorAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Identifies which pack a download is for; extractPack maps each value to its FONT_PACK
     * preference key.
     */
    public enum FontPack {
        ONE,
        TWO,
        THREE,
        FOUR
    }
}
