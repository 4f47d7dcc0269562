/*
 * Builds an emoji panel. initialize inflates the layout and fills the outer pager with one page
 * per emoji template. It also fills the RecyclerView tab strip with one icon per template, and the
 * two are linked so that tapping an icon selects its page and selecting a page moves the icon
 * highlight. Templates from getEmojiTemplate(0) are added first and, when loadPicture is true,
 * those from getEmojiTemplate(1) follow; each template adds its page and its icon in the same
 * step, so page and icon indices match. Each page is a nested pager of six-column grids. Taps on
 * the first group's grids edit bindEditText, while taps on the second group's grids change
 * nothing.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.template.Emoji;
import com.veldazo.juma001.bean.template.EmojiTemplate;
import com.veldazo.juma001.bean.template.TemplateManager;
import com.veldazo.juma001.ui.base.DividerItemDecoration;
import com.veldazo.juma001.utils.EmojiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionPageviewer extends RelativeLayout {

    /**
     * Tab strip shown through expressionOvalAdapter over ovalList.
     */
    private RecyclerView oval;


    private CommonViewerpage viewerpage;
    /**
     * Outer pages, one inflated sub-pager per template, in the same order as the icon paths in
     * ovalList.
     */
    private List<View> expressionViews;
    private ExpressionOvalAdapter expressionOvalAdapter;
    private Context context;
    private EditText bindEditText;

    private int everyPageCount = 21;

    /**
     * Used as both image and name of the delete cell appended to each page of the first group; the
     * click handler recognises that cell by this name.
     */
    private String DELETE_EXPRESSION = "delete_expression.png";

    private List<String> ovalList;
    /**
     * Emoji lists keyed by template name. A repeated name replaces the earlier entry, but each
     * page is built right after its own put, so that page still uses its own list.
     */
    private Map<String, List<Emoji>> reslist;

    /**
     * Read only inside initialize, so it must be set before that call to leave out the
     * getEmojiTemplate(1) group.
     */
    private boolean loadPicture = true;

    public ExpressionPageviewer(Context context) {
        this(context, null);
    }

    public ExpressionPageviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No views are inflated here; the panel stays empty until initialize runs.
        this.context = context;

    }

    public EditText getBindEditText() {
        return bindEditText;
    }

    public void setBindEditText(EditText bindEditText) {
        this.bindEditText = bindEditText;
    }

    public int getEveryPageCount() {
        return everyPageCount;
    }

    public void setEveryPageCount(int everyPageCount) {
        this.everyPageCount = everyPageCount;
    }

    public boolean isLoadPicture() {
        return loadPicture;
    }

    public void setLoadPicture(boolean loadPicture) {
        this.loadPicture = loadPicture;
    }

    public void initialize() {
        expressionViews = new ArrayList<>();
        ovalList = new ArrayList<>();
        // Inflates into this layout, so the vPager and emoji_list_view lookups below find the new
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_expression_pageview, this, true);
        viewerpage = (CommonViewerpage) findViewById(R.id.vPager);
        oval = (RecyclerView) findViewById(R.id.emoji_list_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        oval.setLayoutManager(linearLayoutManager);
        // The adapter holds the same ovalList reference, so icons that the init methods add later
        // show up after the notifyDataSetChanged at the end.
        expressionOvalAdapter = new ExpressionOvalAdapter(context, ovalList);
        oval.addItemDecoration(new DividerItemDecoration(context, 0));
        oval.setAdapter(expressionOvalAdapter);
        expressionOvalAdapter.setOnItemClickListener(new ExpressionOvalAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A tab position maps straight to a page index because each template adds exactly
                // one page and one icon.
                viewerpage.setCurrentItem(postion);
            }
        });

        reslist = new HashMap<>();

        // This group goes first, so its pages and icons take the lowest indices.
        initTextEmojiExpression();

        if (loadPicture) initImageEmojiExpression();



        // The pages are handed over only after both groups are built, so the outer pager gets the
        // full list at once.
        viewerpage.initViewPager(getContext(), expressionViews);


        viewerpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the index alone changes nothing on screen; the notify call redraws the
                // rows so the gray background follows the page.
                expressionOvalAdapter.setDefaultOval(position);
                expressionOvalAdapter.notifyDataSetChanged();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        expressionOvalAdapter.notifyDataSetChanged();

    }

    /**
     * For each template, stores its emoji list, builds its pages from files under the folder path
     * emoji/<name>/, and adds the template's icon path to the tab list; for example, name x with
     * image i.png gives emoji/x/i.png.
     */
    private void initImageEmojiExpression() {
        List<EmojiTemplate> emojiTemplates = TemplateManager.getInstance().getEmojiTemplate(1);
        for (EmojiTemplate emojiTemplate : emojiTemplates) {
            reslist.put(emojiTemplate.getName(), emojiTemplate.getEmoji());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("emoji/")
                    .append(emojiTemplate.getName())
                    .append("/");

            // 18 cells per page, all of them emojis, with no delete cell.
            this.initExpressionImagesPageview(emojiTemplate.getName(), 18, stringBuilder.toString());
            ovalList.add(stringBuilder.toString() + emojiTemplate.getImage());
        }
    }

    /**
     * Same steps as initImageEmojiExpression, but the pages are built by initExpressionPageview,
     * whose grids insert text and carry a delete cell.
     */
    private void initTextEmojiExpression() {
        List<String> emojis = new ArrayList<>();

        List<EmojiTemplate> emojiTemplates = TemplateManager.getInstance().getEmojiTemplate(0);
        for (EmojiTemplate emojiTemplate : emojiTemplates) {
            reslist.put(emojiTemplate.getName(), emojiTemplate.getEmoji());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("emoji/")
                    .append(emojiTemplate.getName())
                    .append("/");

            // 18 cells per page, made up of 17 emojis plus the delete cell.
            this.initExpressionPageview(emojiTemplate.getName(), 18, stringBuilder.toString());
            ovalList.add(stringBuilder.toString() + emojiTemplate.getImage());
        }
    }

    private void initExpressionPageview(String key, int everyPageCount, String rootPath) {
        View subView = LayoutInflater.from(context).inflate(R.layout.widget_expression_grideview, null, false);
        CommonViewerpage subPageviewer = (CommonViewerpage) subView.findViewById(R.id.vPager);
        LinearLayout subOval = (LinearLayout) subView.findViewById(R.id.face_oval_layout);
        List<Emoji> lists = reslist.get(key);
        // Worked example with 18 cells per page: 40 emojis give 40 / 17 = 2 full pages plus 1 for
        // the remaining 6, so 3 pages. An empty list gives 0 pages and no grids.
        int size = lists.size();
        // each page holds everyPageCount - 1 emojis plus the delete button
        int pageCount = (size / (everyPageCount - 1)) + (size % (everyPageCount - 1) == 0 ? 0 : 1);
        View gv;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // For 40 emojis the pages take the ranges [0,17), [17,34) and [34,40).
            int startIndex = i * (everyPageCount - 1);
            int endIndex = startIndex + everyPageCount - 1;
            // Clamps the last page to the end of the list; subList excludes its end index.
            if (endIndex >= size) {
                endIndex = size;
            }
            // The slice is copied so that adding the delete cell does not write through the
            // subList view into the template's own list.
            List<Emoji> subList = new ArrayList<>();
            subList.addAll(lists.subList(startIndex, endIndex));
            Emoji deleteEmoji = new Emoji();
            deleteEmoji.setImage(DELETE_EXPRESSION);
            deleteEmoji.setName(DELETE_EXPRESSION);
            subList.add(deleteEmoji);
            gv = getGridChildView(subList, rootPath);
            views.add(gv);
        }

        // The sub-pager receives the grids together with the face_oval_layout container and the
        // oval_choose and oval_normal drawables.
        subPageviewer.initViewPager(getContext(), views, subOval, R.drawable.oval_choose, R.drawable.oval_normal);
        expressionViews.add(subView);
    }

    private void initExpressionImagesPageview(String key, int everyPageCount, String rootPath) {
        View subView = LayoutInflater.from(context).inflate(R.layout.widget_expression_grideview, null, false);
        CommonViewerpage subPageviewer = (CommonViewerpage) subView.findViewById(R.id.vPager);
        LinearLayout subOval = (LinearLayout) subView.findViewById(R.id.face_oval_layout);


        List<Emoji> lists = reslist.get(key);
        int size = lists.size();

        // Plain ceiling division without a delete cell: 40 images give 2 + 1 = 3 pages holding 18,
        // 18 and 4.
        int pageCount = (size / everyPageCount) + (size % everyPageCount == 0 ? 0 : 1);
        View gv;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            int startIndex = i * everyPageCount;
            int endIndex = startIndex + everyPageCount;
            if (endIndex >= size) {
                endIndex = size;
            }
            List<Emoji> subList = new ArrayList<>();
            // Copied for the same reason as in initExpressionPageview, even though nothing is
            // appended here.
            subList.addAll(lists.subList(startIndex, endIndex));
            gv = getGridImageView(key, subList, rootPath);
            views.add(gv);
        }

        subPageviewer.initViewPager(getContext(), views, subOval, R.drawable.oval_choose, R.drawable.oval_normal);
        expressionViews.add(subView);
    }


    /**
     * Builds one page for the image group; its item click listener is empty, so taps on these
     * cells never touch bindEditText.
     */
    private View getGridImageView(String key, List<Emoji> list, String rootPaht) {

        GridView view = new GridView(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // swallow move events so the grid itself never scrolls
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        view.setNumColumns(6);
        final ExpressionImagesAdapter expressionAdapter = new ExpressionImagesAdapter(context, 1, list);
        // With six columns, three rows make room for the 18 cells that each page holds.
        expressionAdapter.setRow(3);
        expressionAdapter.setRootPath(rootPaht);
        view.setAdapter(expressionAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        return view;
    }

    /**
     * Builds one page for the first group. A tap either appends the emoji's text or, on the delete
     * cell, removes text before the cursor.
     */
    private View getGridChildView(final List<Emoji> list, String rootPaht) {
        GridView gridView = new GridView(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // swallow move events so the grid itself never scrolls
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(layoutParams);
        gridView.setNumColumns(6);
        final ExpressionImagesAdapter expressionAdapter = new ExpressionImagesAdapter(context, 1, list);
        expressionAdapter.setRootPath(rootPaht);
        expressionAdapter.setRow(3);
        gridView.setAdapter(expressionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bindEditText is read at tap time, so it may be set after initialize; until then
                // taps do nothing.
                if (bindEditText != null) {
                    Emoji emoji = expressionAdapter.getItem(position);
                    try {
                        if (!emoji.getName().equals(DELETE_EXPRESSION)) {
                            // append adds the converted text at the end of the field, not at the
                            // cursor.
                            bindEditText.append(EmojiUtils.getSmiledText(getContext(), emoji.getName(), bindEditText));
                        } else {
                            if (TextUtils.isEmpty(bindEditText.getText())) {
                                return;
                            }
                            // getSelectionStart returns -1 when there is no cursor, and the > 0
                            // check below skips that case as well as a cursor at the start.
                            int selectionStart = bindEditText.getSelectionStart();
                            if (selectionStart > 0) {
                                String body = bindEditText.getText().toString();
                                String tempStr = body.substring(0, selectionStart);
                                // With text ab[smile] and the cursor at 9, the last [ is at 2, so
                                // cs is [smile]. If EmojiUtils knows that key, characters 2 to 9
                                // are removed; otherwise only the character at 8 is removed.
                                int i = tempStr.lastIndexOf("[");
                                if (i != -1) {
                                    CharSequence cs = tempStr.substring(i, selectionStart);
                                    if (EmojiUtils.containsKey(cs.toString()))
                                        bindEditText.getEditableText().delete(i, selectionStart);
                                    else
                                        bindEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                } else {
                                    // With no [ before the cursor, exactly one character is
                                    // removed.
                                    bindEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while editing is logged under the tag error, and the tap
                        // has no further effect.
                        Log.e("error", e.toString());
                    }
                }
            }
        });
        return gridView;
    }

}
