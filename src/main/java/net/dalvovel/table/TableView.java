/*
 * ScrollView that nests a title and a horizontally scrolling TableLayout; rebuild recreates every
 * table row whenever anything changes. Per-row lists are copies held here. Status and read cells
 * pass through Rule objects that map codes to display text and colours, and the read cell adds the
 * counts kept in readOk and readFail. Calls from other threads are moved to the main thread:
 * refresh posts rebuild, and updateReadLabelData reposts itself. commandIndex is bookkeeping only:
 * it is grown by ensureRows and never drawn.
 */
package net.dalvovel.table;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Real-data table of a one-key read: a row per device (title from the DataGenerator), then its
 * rated current, last read time, status, read state and one cell per data column. It also keeps,
 * per device, the index of the next command to send and the counts of completed and failed reads.
 */
public class TableView extends ScrollView {
    public static final String STATUS_ON = "ON";
    public static final String STATUS_OFF = "OFF";
    public static final String STATUS_UNREGISTER = "UNREGISTER";
    public static final String READ_UNREGISTER = "UNREGISTER";
    public static final String READ_UNUSED = "UNUSED";
    public static final String READ_USED = "USED";
    public static final String READ_PREPARED = "PREPARED";
    public static final String READ_SAVED = "SAVED";
    public static final String READ_SENT = "SENT";
    public static final String READ_DELIVERED = "DELIVERED";
    public static final String READ_COMPLETED = "COMPLETED";
    public static final String READ_CMD_TIMEOUT = "TIMEOUT";
    public static final String READ_TTL_TIMEOUT = "EXPIRED";
    public static final String READ_ERROR = "ERROR";

    /**
     * Code-to-label maps; a code missing from the map is shown as it is.
     */
    private static final Map<String, String> STATUS_TEXT = new HashMap<>();
    private static final Map<String, String> READ_TEXT = new HashMap<>();

    static {
        STATUS_TEXT.put(STATUS_ON, "在线");
        STATUS_TEXT.put(STATUS_OFF, "离线");
        STATUS_TEXT.put(STATUS_UNREGISTER, "未注册");
        READ_TEXT.put(READ_UNREGISTER, "-");
        READ_TEXT.put(READ_UNUSED, "未选");
        READ_TEXT.put(READ_USED, "已选");
        READ_TEXT.put(READ_PREPARED, "准备");
        READ_TEXT.put(READ_SAVED, "已保存");
        READ_TEXT.put(READ_SENT, "已发送");
        READ_TEXT.put(READ_DELIVERED, "已送达");
        READ_TEXT.put(READ_COMPLETED, "已完成");
        READ_TEXT.put(READ_CMD_TIMEOUT, "指令超时");
        READ_TEXT.put(READ_TTL_TIMEOUT, "指令失效");
        READ_TEXT.put(READ_ERROR, "出错");
    }

    private final TextView titleView;
    private final TableLayout table;
    private DataGenerator generator;
    private OnCellItemClickListener listener;
    private String topCornerLabel = "", bottomCornerLabel = "", bottomLabelContent = "";
    /**
     * Indexed by row; rows past a list's end show empty cells.
     */
    private List<CharSequence> rateCurrentList, timingList, statusList, readList;
    /** Text shown for a read state instead of its label, by row (e.g. an error's detail). */
    private final Map<Integer, String> readText = new HashMap<>();
    /**
     * Grown with zeros by ensureRows; only updateReadLabelData increments them.
     */
    private final List<Integer> readOk = new ArrayList<>(), readFail = new ArrayList<>();
    /**
     * Column-major: content.get(c).get(r).
     */
    private List<List<CharSequence>> content;
    /**
     * Only grows with the row count and is emptied only by zeroCommandIndexData.
     */
    private final List<Integer> commandIndex = new ArrayList<>();
    private int commandTotal;
    private boolean supportScale;
    /**
     * Text size multiplier, kept within 0.5 to 2 by the pinch listener.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    /**
     * ON gets its own text colour and every other code grey, all on white.
     */
    private final Rule statusRule = (text, row, column) -> format(STATUS_TEXT, text,
            STATUS_ON.equals(text) ? Color.rgb(0x2E, 0x7D, 0x32) : Color.GRAY, Color.WHITE);
    private final Rule readRule = (text, row, column) -> {
        String t = text == null ? null : text.toString();
        boolean bad = READ_ERROR.equals(t) || READ_CMD_TIMEOUT.equals(t) || READ_TTL_TIMEOUT.equals(t);
        // The three failure codes get their own text colour, and USED its own background.
        CustomFormat f = format(READ_TEXT, text, bad ? Color.rgb(0xC6, 0x28, 0x28) : Color.BLACK,
                READ_USED.equals(t) ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.WHITE);
        // A non-empty text stored for the row replaces the code's label.
        if (readText.get(row) != null && !readText.get(row).isEmpty()) f.charSequence = readText.get(row);
        int ok = get(readOk, row), fail = get(readFail, row);
        // Counts show only after at least one completed or failed read; 3 completed and 1 failed
        // append " 3/1".
        if (ok + fail > 0) f.charSequence = f.charSequence + " " + ok + "/" + fail;
        return f;
    };

    /**
     * rebuild calls only the row count, the row and column titles, the column count and
     * getContentData.
     */
    public interface DataGenerator {
        int getRowCount();

        CharSequence getRowTitle(int row);

        int getColumnCount();

        CharSequence getColumnTitle(int column);

        CharSequence getContentData(int row, int column);

        int getRateCurrentCount();

        CharSequence getRateCurrentTitle(int row);

        int getTimingCount();

        CharSequence getTimingTitle(int row);

        int getStatusCount();

        CharSequence getStatusTitle(int row);

        int getReadCount();

        CharSequence getReadTitle(int row);
    }

    public interface OnCellItemClickListener {
        /** column is a data column, or -1 for the device's own cells. */
        void onCellItemClicked(int row, int column);
    }

    /**
     * The hierarchy is built once, with the table scrolling both ways; afterwards only the table's
     * rows change.
     */
    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(titleView);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new TableLayout(context);
        table.setBackgroundColor(Color.LTGRAY);
        horizontal.addView(table);
        root.addView(horizontal);
        addView(root);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale builds up across gestures, is clamped, and the table is rebuilt at the new
                // text size.
                scale = Math.max(0.5f, Math.min(2f, scale * detector.getScaleFactor()));
                refresh();
                return true;
            }
        });
    }

    public void setSupportScale(boolean supportScale) {
        this.supportScale = supportScale;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (supportScale) {
            // The detector sees every event before the children do, and the events still go on to
            // normal dispatch.
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTopCornerLabel(String label) {
        topCornerLabel = label;
        refresh();
    }

    public void setBottomCornerLabel(String label) {
        bottomCornerLabel = label;
        refresh();
    }

    public void setBottomLabelContent(String content) {
        bottomLabelContent = content;
        refresh();
    }

    public void setDataGenerator(DataGenerator generator) {
        this.generator = generator;
        refresh();
    }

    public void setOnCellItemClickListener(OnCellItemClickListener listener) {
        this.listener = listener;
    }

    public void setRowRateCurrentList(List<CharSequence> list) {
        // Copied, so later changes to the caller's list show only after it is set again.
        rateCurrentList = new ArrayList<>(list);
        refresh();
    }

    public void setRowTimingList(List<CharSequence> list) {
        timingList = new ArrayList<>(list);
        refresh();
    }

    public void updateTimingLabelData(int row, String text) {
        // Ignored before a timing list is set, or for a row past its end.
        if (timingList != null && row < timingList.size()) {
            timingList.set(row, text);
            refresh();
        }
    }

    public void setStatusLabelData(List<CharSequence> list) {
        statusList = new ArrayList<>(list);
        refresh();
    }

    /** New read states; texts set by updateReadLabelData are dropped. */
    public void setReadLabelData(List<CharSequence> list) {
        readList = new ArrayList<>(list);
        readText.clear();
        refresh();
    }

    /** Sets a row's read state and the text shown for it; completed and failed reads are counted. */
    public void updateReadLabelData(int row, String code, String text) {
        // Off the main thread, the call is reposted with the same arguments, so read state is
        // changed only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> updateReadLabelData(row, code, text));
            return;
        }
        if (readList == null || row >= readList.size()) return;
        readList.set(row, code);
        readText.put(row, text);
        // Grows the counters before the indexed reads below.
        ensureRows();
        // Each call counts once, so the same code reported twice for a row is counted twice.
        if (READ_COMPLETED.equals(code)) {
            readOk.set(row, readOk.get(row) + 1);
        } else if (READ_ERROR.equals(code) || READ_CMD_TIMEOUT.equals(code) || READ_TTL_TIMEOUT.equals(code)) {
            readFail.set(row, readFail.get(row) + 1);
        }
        refresh();
    }

    /** Clears the completed and failed read counts. */
    public void zeroReadMsgData() {
        readOk.clear();
        readFail.clear();
        // Refills with zeros for every current row, since the read rule and updateReadLabelData
        // read them by index.
        ensureRows();
        refresh();
    }

    /** Cells by data column, each holding one value per device row. */
    public void setContentDataByVertical(Collection<Collection<CharSequence>> data) {
        // Each column is copied in the collection's iteration order, replacing all earlier
        // content.
        content = new ArrayList<>();
        for (Collection<CharSequence> column : data) {
            content.add(new ArrayList<>(column));
        }
        refresh();
    }

    public void updateContentDataByVertical(Collection<Collection<CharSequence>> data) {
        setContentDataByVertical(data);
    }

    public void setCommandTotal(int total) {
        commandTotal = total;
    }

    public int getCommandTotal() {
        return commandTotal;
    }

    /** Every device's next command index back to 0. */
    public void zeroCommandIndexData() {
        // No refresh, since command indices are not displayed.
        commandIndex.clear();
        ensureRows();
    }

    /** Index of the device's next command; null for a row the table does not have. */
    public Integer getCommandIndexData(int row) {
        ensureRows();
        return row >= 0 && row < commandIndex.size() ? commandIndex.get(row) : null;
    }

    public void setCommandIndexData(int row, int index) {
        ensureRows();
        if (row >= 0 && row < commandIndex.size()) commandIndex.set(row, index);
    }

    public void incCommandIndexData(int row) {
        Integer index = getCommandIndexData(row);
        // Does nothing for a row outside the table.
        if (index != null) commandIndex.set(row, index + 1);
    }

    public void decCommandIndexData(int row) {
        Integer index = getCommandIndexData(row);
        // Stops at 0.
        if (index != null && index > 0) commandIndex.set(row, index - 1);
    }

    /** Grows the per-device lists to the generator's row count, new rows at 0. */
    private void ensureRows() {
        // With no generator, nothing is added.
        int rows = generator == null ? 0 : generator.getRowCount();
        for (List<Integer> list : Arrays.asList(commandIndex, readOk, readFail)) {
            while (list.size() < rows) list.add(0);
        }
    }

    /**
     * Rows not yet in the list count as 0.
     */
    private static int get(List<Integer> list, int row) {
        return row < list.size() ? list.get(row) : 0;
    }

    private static CustomFormat format(Map<String, String> labels, CharSequence text, int textColor, int bgColor) {
        CustomFormat f = new CustomFormat();
        String key = text == null ? null : text.toString();
        // Null text gives "", a known code its label, and any other text itself.
        f.charSequence = key == null ? "" : labels.containsKey(key) ? labels.get(key) : key;
        f.textColor = textColor;
        f.bgColor = bgColor;
        return f;
    }

    /**
     * A single Runnable lets removeCallbacks drop a pending rebuild before posting, so a burst of
     * background refreshes rebuilds once.
     */
    private final Runnable rebuild = this::rebuild;

    private void refresh() {
        // On the main thread, each call rebuilds at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            rebuild();
        } else {
            removeCallbacks(rebuild);
            post(rebuild);
        }
    }

    private void rebuild() {
        // Every row is recreated, so no cell view survives a refresh.
        table.removeAllViews();
        if (generator == null) return;
        ensureRows();
        int columns = generator.getColumnCount();
        TableRow header = new TableRow(getContext());
        // Header and footer cells get row -1 and so get no click listener.
        header.addView(cell(topCornerLabel, -1, -1, null));
        // These four fixed headers line up with the four per-row cells added after each row title.
        for (String t : new String[]{"额定电流", "抄读时间", "状态", "抄读"}) {
            header.addView(cell(t, -1, -1, null));
        }
        for (int c = 0; c < columns; c++) {
            header.addView(cell(generator.getColumnTitle(c), -1, c, null));
        }
        table.addView(header);
        for (int r = 0; r < generator.getRowCount(); r++) {
            TableRow row = new TableRow(getContext());
            row.addView(cell(generator.getRowTitle(r), r, -1, null));
            row.addView(cell(item(rateCurrentList, r), r, -1, null));
            row.addView(cell(item(timingList, r), r, -1, null));
            row.addView(cell(item(statusList, r), r, -1, statusRule));
            row.addView(cell(item(readList, r), r, -1, readRule));
            for (int c = 0; c < columns; c++) {
                // A column present in content wins even when it is shorter than the rows, which
                // leaves those cells empty. The generator is asked only for columns that content
                // lacks, or when content is unset.
                CharSequence value = content != null && c < content.size() ? item(content.get(c), r) : generator.getContentData(r, c);
                row.addView(cell(value, r, c, null));
            }
            table.addView(row);
        }
        TableRow footer = new TableRow(getContext());
        footer.addView(cell(bottomCornerLabel, -1, -1, null));
        footer.addView(cell(bottomLabelContent, -1, -1, null));
        table.addView(footer);
    }

    private static CharSequence item(List<CharSequence> list, int row) {
        return list != null && row < list.size() ? list.get(row) : null;
    }

    private TextView cell(CharSequence text, int row, int column, Rule rule) {
        TextView tv = new TextView(getContext());
        // Cells without a rule use format only for its black-on-white colours.
        CustomFormat f = rule == null ? format(READ_TEXT, null, Color.BLACK, Color.WHITE) : rule.convert(text, row, column);
        // Only rule cells show the rule's text; the others show the raw text, or nothing for null.
        tv.setText(rule == null ? (text == null ? "" : text) : f.charSequence);
        tv.setTextColor(f.textColor);
        tv.setBackgroundColor(f.bgColor);
        // 13sp at scale 1, so 6.5sp to 26sp across the allowed range.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * scale);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(12, 8, 12, 8);
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        // The 1px top and left margins let the grey table background show through as grid lines.
        lp.setMargins(1, 1, 0, 0);
        tv.setLayoutParams(lp);
        // Only device rows report clicks: a data cell reports its column, and the device's own
        // cells report -1.
        if (row >= 0) {
            tv.setOnClickListener(v -> {
                if (listener != null) listener.onCellItemClicked(row, column);
            });
        }
        return tv;
    }
}
