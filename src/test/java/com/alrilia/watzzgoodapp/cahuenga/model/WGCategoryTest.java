/*
 * Checks that every WGCategory value survives a trip through toCode and back through fromIndex.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WGCategoryTest {

    @Test
    public void everyCategoryReadsBackFromItsCode() {
        for (WGCategory category : WGCategory.values()) {
            assertEquals(category, WGCategory.fromIndex(WGCategory.toCode(category)));
        }
    }
}
