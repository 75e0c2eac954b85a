/*
 * Flattens a category tree at every depth into one list of products or one list of categories.
 */
package ru.pelvarex.russia.data.model

fun List<MenuCategoryModel>.getAllProducts(): List<MenuProduct> {
    val mutList = mutableListOf<MenuProduct>()
    // Gives top-level products first, then for each child the products of its descendants before
    // the child's own products.
    forEach { mutList.addAll(it.products + it.categories.flatMap { it.categories.getAllProducts() + it.products }) }
    return mutList
}

fun List<MenuCategoryModel>.getAllCategories(): List<MenuCategoryModel> {
    val mutList = mutableListOf<MenuCategoryModel>()
    // Puts each top category first, but a nested child comes after its own descendants.
    forEach { mutList.addAll(listOf(it) + it.categories.flatMap { it.categories.getAllCategories() + it }) }
    return mutList
}
