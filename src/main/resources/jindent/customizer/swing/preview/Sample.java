/*
 * Fills a list with alternating even and odd labels in run, then passes it to process, which
 * counts its entries up to a bound. For count 3 the list holds even 0, odd 1, even 2; max is 3 *
 * 10 + 1 = 31 and the label is few, so process returns 3.
 */
package sample;

import java.util.List;
import java.util.ArrayList;

/**
 * A class to preview the settings.
 */
public class Sample extends Object implements Runnable {
    private static final int LIMIT = 10;
    private List names = new ArrayList();
    private int count;

    public Sample(int count) { this.count = count; }

    public void run() {
        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) { names.add("even " + i); } else { names.add("odd " + i); }
        }
        try {
            process(names, count * LIMIT + 1, count > LIMIT ? "many" : "few");
        } catch (IllegalStateException e) {
            System.err.println(e.getMessage());
        }
    }

    private int process(List list, int max, String label) throws IllegalStateException {
        int total = 0;
        while (total < max && total < list.size()) { total++; }
        switch (total) {
        // An empty list yields -1 instead of 0.
        case 0: return -1;
        default: break;
        }
        return total;
    }
}
