/*
 * Combines a read-only OutlinedTextField anchor with a Material3 exposed dropdown menu. The open
 * or closed flag is local state, while the selected item comes only from the caller's
 * selectedIndex.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.norbedor.android.ui.theme.PaystackTheme

/**
 * A read-only field showing the item at [selectedIndex] (empty when null) that opens a menu of
 * [items]; picking one reports its index to [onItemSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryDropDownMenu(
    items: List<String>,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int? = null,
    label: String? = null,
) {
    // Remembered without keys, so the menu stays open or closed across recompositions, including
    // when items change.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier,
    ) {
        // A null or out-of-range index shows an empty field: selectedIndex 5 with three items
        // makes getOrNull return null, which becomes an empty string.
        OutlinedTextField(
            value = selectedIndex?.let { items.getOrNull(it) }.orEmpty(),
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            label = label?.let { { Text(it) } },
            textStyle = PaystackTheme.typography.body.body14R,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // Tapping outside the menu closes it without reporting a selection.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The field does not store the pick; the shown text changes only once the caller
            // passes the reported index back as selectedIndex.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        expanded = false
                        onItemSelected(index)
                    },
                )
            }
        }
    }
}
