/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.x), which no registry here serves:
 * only the members this project calls. A chart holds the data it is given and draws it plainly. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
