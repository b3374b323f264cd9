package de.norrerix.orderview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here (README: mvn -B test -Dtest=Start): launches MainActivity under Robolectric,
 * its host, against the backend stand-in, saves the screen as target/start.png and prints the
 * toolbar's title.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends WithBackend {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
