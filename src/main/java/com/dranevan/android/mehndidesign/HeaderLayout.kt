/*
 * Draws a full-width rounded card that can be tapped anywhere, holding one row with a title and an
 * optional bold trailing text. The caller's arrangement decides how the two texts spread across
 * the row.
 */
package com.dranevan.android.mehndidesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun HeaderLayout(
    title: String,
    rightText: String? = "",
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onClick: () -> Unit = {},
) {
    // Padding comes before clickable, so the 4dp side margin lies outside the touch area.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title)
            // A null, empty or whitespace-only rightText skips the bold text, so the default empty
            // string shows only the title.
            if (!rightText.isNullOrBlank()) {
                Text(text = rightText, fontWeight = FontWeight.Bold)
            }
        }
    }
}
