/*
 * Empty AppCompatActivity base that adds nothing of its own.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseCompatActivity extends AppCompatActivity {
}
