package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StringBuilderHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
