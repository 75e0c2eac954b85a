package ru.pelvarex.russia.screen.menucategory

import ru.pelvarex.russia.data.model.MenuCategoryModel

/**
 * Extension function to recursively collect a flat list of all nested categories (including subcategories, etc.).
 *
 * @return A new [List] of [MenuCategoryModel] containing all reachable categories.
 *         Returns an empty list if called on an empty receiver.
 *
 * ### Behavior:
 * - Includes all directly nested categories in `categories`.
 * - Recursively includes all subcategories (children’s descendants) of each category.
 */
fun List<MenuCategoryModel>.getAllCategories(): List<MenuCategoryModel> {
    // An empty receiver returns early, so the recursion below always ends once a level has no
    // children.
    if (this.isEmpty()) return emptyList()

    val allCategories = mutableListOf<MenuCategoryModel>()

    // Each pass adds a category and its children, then recurses on the grandchildren, so every
    // depth is reached. For A → B → C the result is [A, B, C]. A category reachable by two paths
    // appears twice.
    this.forEach { category ->
        allCategories.add(category)
        allCategories.addAll(category.categories)
        allCategories.addAll(category.categories.flatMap {
            it.categories.getAllCategories()
        })
    }

    return allCategories
}
