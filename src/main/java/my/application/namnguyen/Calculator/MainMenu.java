/*
 * Shows the main menu screen by inflating its layout and adds no behavior of its own.
 */
package my.application.namnguyen.Calculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unit.converter.calculator.conversion.R;

public class MainMenu extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_menu);
  }
}
