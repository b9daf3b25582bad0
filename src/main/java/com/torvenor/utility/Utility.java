/*
 * Helpers shared across the app: date formatting and pattern conversion, table column sizing,
 * bitmap cropping and corner rounding, and fixed option lists for days, months, recurrence types
 * and item types. Column pixel widths come from getColumnWithinPixel, which scales a share out of
 * 1030 units onto a given width. getColumnPixel uses it for known headers and splits the width
 * evenly for any other header. Item type lists are read from the user data held by
 * ContractorApplication and filtered to entries whose type is "company_items". The two trim
 * methods crop different borders: createTrimmedBitmap removes fully transparent edges and
 * TrimBitmap removes pure white edges.
 */
package com.torvenor.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.torvenor.ContractorApplication;
import com.torvenor.common.Log;
import com.torvenor.model.CalenderDay;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.ColumnWidth;
import com.torvenor.model.Event_types;
import com.torvenor.model.Types;
import com.torvenor.utility.common.CustomDateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {
    /**
     * Public static mutable lists, so every caller in the process shares the same instances. None
     * of the methods in this class reads or writes them.
     */
    public static ArrayList<String> nameOfEvent = new ArrayList<>();
    public static ArrayList<String> startDates = new ArrayList<>();
    public static ArrayList<String> endDates = new ArrayList<>();
    public static ArrayList<String> descriptions = new ArrayList<>();
    public static ArrayList<CalenderEvent> calenderEvents = new ArrayList<>();


    /**
     * Formats an epoch millisecond value with a day-first pattern and a 12-hour clock plus an
     * AM/PM marker. If formatting throws, the exception is logged and the empty string is
     * returned, so callers cannot tell a failure from a blank value except by checking for "".
     */
    public static String getDate(long milliSeconds) {
        String dateformatted = "";
        try {
            SimpleDateFormat formatter = new CustomDateFormat("dd/MM/yyyy hh:mm:ss a");
            // Create a calendar object that will convert the date and time value in milliseconds to date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            dateformatted = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("calendarEvent", "Exception");
        }
        return dateformatted;

    }


    /**
     * Scales a share out of 1030 units to pixels. Multiplying before dividing keeps integer
     * precision, and the result is truncated. For example, width 1080 and column 160 give 172800 /
     * 1030 = 167.
     */
    public static int getColumnWithinPixel(int width, int column) {
        int pixel = width * column / 1030;
        return pixel;
    }





    /**
     * Crops the bitmap to the bounding box of every pixel whose value is not exactly
     * Color.TRANSPARENT (0). A pixel with zero alpha but non-zero colour bits still counts as
     * content. An all-transparent bitmap leaves left and right at width, so the computed width is
     * negative and createBitmap throws.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int height = bmp.getHeight();
        int width = bmp.getWidth();

        // Margins start at the full size and shrink to the nearest non-transparent pixel
        int left = width, right = width, top = height, bottom = height;
        int pixel = 0;
        Bitmap newbmp = null;

        // Visits every pixel column by column, so the cost is width × height getPixel calls even
        // when the content touches the edges.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                pixel = bmp.getPixel(x, y);
                if (pixel != Color.TRANSPARENT) {
                    if (x < left) {
                        left = x;
                    }

                    // Right and bottom hold distances from the far edge, not coordinates. An
                    // opaque pixel at x = 7 in a 10-pixel-wide bitmap gives right = 2.
                    if (width - x - 1 < right) {
                        right = width - x - 1;
                    }

                    if (y < top) {
                        top = y;
                    }

                    if (height - y - 1 < bottom) {
                        bottom = height - y - 1;
                    }
                }
            }
        }

        Log.d(
                "TAG",
                "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // With the example from the comment above, left = 2 and right = 2 on a width of 10 give a
        // crop width of 10 - 2 - 2 = 6, covering columns 2 through 7.
        newbmp = Bitmap.createBitmap(bmp, left, top, width - left - right, height - top - bottom);


        return newbmp;
    }


    /**
     * Known headers get a fixed share of width2. Any other header gets width divided evenly by
     * count. For example, width 900 and count 4 give 225 for an unlisted header. column must be
     * non-null, and count must be non-zero whenever the header is unlisted, or the division throws
     * ArithmeticException. Matching ignores case, and only the Status check also ignores
     * surrounding spaces.
     */
    public static int getColumnPixel(int width, int width2, String column, int count) {
        int pixel;
        if (column.equalsIgnoreCase("ID")) {
            pixel = getColumnWithinPixel(width2, 160);
        } else if (column.trim().equalsIgnoreCase("Status")) {
            pixel = getColumnWithinPixel(width2, 270);
        } else if (column.equalsIgnoreCase("Priority")) {
            pixel = getColumnWithinPixel(width2, 180);
        } else if (column.equalsIgnoreCase("Date")) {
            pixel = getColumnWithinPixel(width2, 230);
        } else if (column.equalsIgnoreCase("Start Date")) {
            pixel = getColumnWithinPixel(width2, 230);
        } else if (column.equalsIgnoreCase("Due")) {
            pixel = getColumnWithinPixel(width2, 230);
        } else if (column.equalsIgnoreCase("Completed")) {
            pixel = getColumnWithinPixel(width2, 210);
        } else if (column.equalsIgnoreCase("Type")) {
            pixel = getColumnWithinPixel(width2, 255);
        } else if (column.equalsIgnoreCase("Total")) {
            pixel = getColumnWithinPixel(width2, 255);
        } else if (column.equalsIgnoreCase("Amount")) {
            pixel = getColumnWithinPixel(width2, 255);
        } else if (column.equalsIgnoreCase("Timer")) {
            pixel = getColumnWithinPixel(width2, 210);
        } else if (column.equalsIgnoreCase("Status  ")) {
            pixel = getColumnWithinPixel(width2, 460);
        } else {
            pixel = width / count;
        }

        return pixel;

    }


    /**
     * Rebuilds the whole name-to-size table on every call and then searches it linearly, ignoring
     * case. The first match wins, so "People Involved" returns 60, not the later 40. Any name not
     * in the table, including an empty one, falls back to 30.
     */
    public static float getColumnWidth(String column) {

        ArrayList<ColumnWidth> columnWidthList = new ArrayList<ColumnWidth>();
        ColumnWidth firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Date");
        firstcolumn.setSize(28);
        columnWidthList.add(firstcolumn);


        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("ID");
        firstcolumn.setSize(25);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Subject");
        firstcolumn.setSize(35);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Project Name");
        firstcolumn.setSize(65);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Service Date");
        firstcolumn.setSize(40);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Status");
        firstcolumn.setSize(40);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Type");
        firstcolumn.setSize(35);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Leader");
        firstcolumn.setSize(25);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Topic");
        firstcolumn.setSize(60);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Customer");
        firstcolumn.setSize(45);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Date & Time");
        firstcolumn.setSize(35);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Total");
        firstcolumn.setSize(30);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Amount");
        firstcolumn.setSize(30);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("# of Invoices");
        firstcolumn.setSize(20);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("# of Projects");
        firstcolumn.setSize(20);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("# of Estimates");
        firstcolumn.setSize(20);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Hours");
        firstcolumn.setSize(20);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Project");
        firstcolumn.setSize(45);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Employee");
        firstcolumn.setSize(50);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Equipment Name");
        firstcolumn.setSize(50);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Title");
        firstcolumn.setSize(45);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("People Involved");
        firstcolumn.setSize(60);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Total Miles");
        firstcolumn.setSize(25);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Location");
        firstcolumn.setSize(80);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Est #");
        firstcolumn.setSize(15);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Assigned");
        firstcolumn.setSize(30);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("Due");
        firstcolumn.setSize(30);
        columnWidthList.add(firstcolumn);

        firstcolumn = new ColumnWidth();
        firstcolumn.setColumn("People Involved");
        firstcolumn.setSize(40);
        columnWidthList.add(firstcolumn);

        // Default size for a column name with no entry in the table.
        float size = 30;
        for (int i = 0; i < columnWidthList.size(); i++) {

            if (columnWidthList.get(i).getColumn().equalsIgnoreCase(column)) {
                size = columnWidthList.get(i).getSize();
                break;
            }
        }
        return size;
    }



    /**
     * Produces a copy of the bitmap with rounded corners. The pixels argument is used as the
     * corner radius on both axes. The output is always ARGB_8888, whatever the input's config, so
     * the corners can hold transparency.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // Only the alpha of this colour matters. SRC_IN keeps the source colour where the
        // destination is opaque, so the grey never appears in the output.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Starts the canvas fully transparent. Outside the rounded rectangle the destination alpha
        // stays zero, so SRC_IN discards the bitmap there.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Anti-aliasing gives the rounded edge partial alpha, so the corners of the final image
        // fade smoothly instead of stepping.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // Must be set after the rounded rectangle is drawn and before the bitmap, because SRC_IN
        // takes the alpha already on the canvas as its mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;


    }


    /**
     * Returns seven entries with string ids "0" to "6", starting at Sunday. These ids are
     * zero-based, whereas Calendar.SUNDAY is 1, so mapping to Calendar fields needs an offset of
     * one. The context argument is not used.
     */
    public ArrayList<CalenderDay> getCalenderDay(Context context1) {
        ArrayList<CalenderDay> calenderDayArrayList = new ArrayList<CalenderDay>();
        CalenderDay calenderDay = new CalenderDay();
        calenderDay.setId("0");
        calenderDay.setDayname("Sunday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("1");
        calenderDay.setDayname("Monday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("2");
        calenderDay.setDayname("Tuesday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("3");
        calenderDay.setDayname("Wednesday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("4");
        calenderDay.setDayname("Thursday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("5");
        calenderDay.setDayname("Friday");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("6");
        calenderDay.setDayname("Saturday");
        calenderDayArrayList.add(calenderDay);
        return calenderDayArrayList;
    }

    /**
     * Four recurrence choices, in this fixed order. The key is the machine value ("day", "week",
     * "month", "year") and the name is the label for display.
     */
    public ArrayList<Types> getCalenderType() {
        ArrayList<Types> calenderDayArrayList = new ArrayList<Types>();
        Types types = new Types();
        types.setKey("day");
        types.setName("Daily");
        calenderDayArrayList.add(types);

        types = new Types();
        types.setKey("week");
        types.setName("Weekly");
        calenderDayArrayList.add(types);

        types = new Types();
        types.setKey("month");
        types.setName("Monthly");
        calenderDayArrayList.add(types);

        types = new Types();
        types.setKey("year");
        types.setName("Yearly");
        calenderDayArrayList.add(types);
        return calenderDayArrayList;
    }


    /**
     * Needs a context whose application context is ContractorApplication, or the cast throws.
     * Returns an empty list, not even the placeholder, when no user data is loaded.
     */
    public ArrayList<Event_types> getItemType(Context context1) {
        ContractorApplication application = (ContractorApplication) context1.getApplicationContext();
        if (application.getUserData() == null)
            return new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        ArrayList<Event_types> item_types = new ArrayList<>();

        // The placeholder with id "0" always sits at index 0, so list positions of real item types
        // are offset by one. Two matching types give a list of three.
        Event_types eventTypes = new Event_types();
        eventTypes.setId("0");
        eventTypes.setValue("Select Item Type");
        item_types.add(eventTypes);

        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getType().equalsIgnoreCase("company_items")) {
                eventTypes = new Event_types();
                eventTypes.setId(types.get(i).getType_id());
                eventTypes.setValue(types.get(i).getName());
                item_types.add(eventTypes);
            }
        }
        return item_types;
    }


    /**
     * Unlike getItemType, this does not check for missing user data, so user data must already be
     * loaded or the call fails. It adds no placeholder, and the copies carry type_id, key and name
     * but leave the type field unset.
     */
    public static ArrayList<Types> getItemTypeDefault(Context context1) {
        ArrayList<Types> types = ((ContractorApplication) context1.getApplicationContext()).getUserData().getTypes();
        ArrayList<Types> item_types = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getType().equalsIgnoreCase("company_items")) {
                Types types1 = new Types();
                types1.setType_id(types.get(i).getType_id());
                types1.setKey(types.get(i).getKey());
                types1.setName(types.get(i).getName());
                item_types.add(types1);
            }
        }
        return item_types;
    }


    /**
     * Twelve entries with string ids "0" to "11", in the same zero-based numbering as
     * Calendar.JANUARY through Calendar.DECEMBER. The context argument is not used.
     */
    public ArrayList<CalenderDay> getCalenderMonth(Context context1) {
        ArrayList<CalenderDay> calenderDayArrayList = new ArrayList<CalenderDay>();
        CalenderDay calenderDay = new CalenderDay();
        calenderDay.setId("0");
        calenderDay.setDayname("January");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("1");
        calenderDay.setDayname("February");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("2");
        calenderDay.setDayname("March");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("3");
        calenderDay.setDayname("April");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("4");
        calenderDay.setDayname("May");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("5");
        calenderDay.setDayname("June");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("6");
        calenderDay.setDayname("July");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("7");
        calenderDay.setDayname("August");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("8");
        calenderDay.setDayname("September");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("9");
        calenderDay.setDayname("October");
        calenderDayArrayList.add(calenderDay);

        calenderDay = new CalenderDay();
        calenderDay.setId("10");
        calenderDay.setDayname("November");
        calenderDayArrayList.add(calenderDay);


        calenderDay = new CalenderDay();
        calenderDay.setId("11");
        calenderDay.setDayname("December");
        calenderDayArrayList.add(calenderDay);

        return calenderDayArrayList;


    }


    /**
     * Crops away the border of pixels that equal Color.WHITE exactly. Off-white and transparent
     * pixels count as content. Each side is found by its own scan that stops at the first
     * non-white line, so a bitmap whose content reaches the edges costs little.
     */
    public static Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = -1;
        int largeX = -1;
        int smallY = -1;
        int largeY=-1;
        int i, j;
        for (i = 0; i < imgWidth; i++) {
            // -1 means "not found yet". Each bound stays -1 until a non-white pixel is seen,
            // and any other value stops its outer loop.
            if (smallX != -1) {
                break;
            }
            for (j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.WHITE) {
                    smallX = i;
                    break;
                }
            }
        }
        int b;
        // Scans columns from the right edge inward for the last column that holds a non-white
        // pixel.
        for(b=imgWidth-1;b>=0;b--){
            if (largeX!=-1) {
                break;
            }
            for(j=0;j<imgHeight;j++){
                if(bmp.getPixel(b, j) != Color.WHITE){
                    largeX=b;
                    break;
                }
            }
        }

        int a;
        // Scans rows from the top down for the first row that holds a non-white pixel.
        for(j=0;j<imgHeight;j++){
            if(smallY!=-1){
                break;
            }
            for( a=0;a<imgWidth;a++){
                if(bmp.getPixel(a,j) != Color.WHITE){
                    smallY=j;
                    break;
                }
            }
        }

        int q;

        // Scans rows from the bottom up for the last row that holds a non-white pixel.
        for(q=imgHeight-1;q>=0;q--){
            if(largeY!=-1){
                break;
            }
            for(int w=0;w<imgWidth;w++){
                if(bmp.getPixel(w,q)!= Color.WHITE){
                    largeY=q;
                    break;
                }
            }
        }
        // Size spans both bounds inclusively, so non-white pixels found from column 3 to
        // column 8 give a width of 6. An all-white bitmap leaves the bounds at -1, which createBitmap rejects.
        Bitmap bmpReturn = Bitmap.createBitmap(bmp, smallX, smallY, (largeX-smallX+1), (largeY-smallY+1));
        return bmpReturn;
    }




    /**
     * Parses originalDate with oldPattern and formats it with newPattern, for example reordering
     * yyyy-MM-dd into dd/MM/yyyy. Locale.US keeps month and day names in English regardless of the
     * device locale. Only ParseException is caught, so a malformed pattern still throws
     * IllegalArgumentException.
     */
    public static String convertDateFormat(String originalDate, String oldPattern, String newPattern) {
        String finalDate = originalDate;
        try {
            SimpleDateFormat originalDateFormat = new SimpleDateFormat(oldPattern, Locale.US);
            SimpleDateFormat targetDateFormat = new SimpleDateFormat(newPattern, Locale.US);
            // Parsing reads from the start of the string and ignores trailing text. The default
            // parser is lenient, so out-of-range fields roll over into adjacent ones instead of
            // failing.
            Date selectedDate = originalDateFormat.parse(originalDate);
            finalDate = targetDateFormat.format(selectedDate);
        } catch (ParseException e) {
            // unparsable input is returned unchanged
        }
        return finalDate;
    }

}
