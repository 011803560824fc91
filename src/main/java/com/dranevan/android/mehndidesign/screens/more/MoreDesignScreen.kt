/*
 * Shows fashion designs as three rows of chips (type, category, subcategory) above a staggered
 * grid of thumbnails that loads page by page. Every chip choice restarts from the first page
 * through the view model. Reaching the bottom asks for the next page only when the view model is
 * IDLE. A tapped thumbnail opens ImageViewActivity with a JSON ToImageView built for that single
 * image. The item after the grid follows paginationState: a progress bar while anything is
 * pending, a back-to-top button at the end, or a message when nothing was found.
 */
package com.dranevan.android.mehndidesign.screens.more

import android.content.Intent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.dranevan.android.mehndidesign.ImageViewActivity
import com.dranevan.android.mehndidesign.StaggeredVerticalLayout
import com.dranevan.android.mehndidesign.data.AllUrl
import com.dranevan.android.mehndidesign.data.Constant
import com.dranevan.android.mehndidesign.data.Messages
import com.dranevan.android.mehndidesign.data.UrlKey
import com.dranevan.android.mehndidesign.enum_.ImageCategoryTypeEnum
import com.dranevan.android.mehndidesign.enum_.ImageSourceTypeEnum
import com.dranevan.android.mehndidesign.enum_.PaginationState
import com.dranevan.android.mehndidesign.model.ToImageView
import com.dranevan.android.mehndidesign.ui.layout.BackToTop
import com.dranevan.android.mehndidesign.ui.layout.FullWidthLinearProgressIndicator
import com.dranevan.android.mehndidesign.ui.theme.item.GlideImageItem
import com.dranevan.android.mehndidesign.utils.OnBottomReached
import com.dranevan.android.mehndidesign.utils.ScreenInfo
import com.dranevan.android.mehndidesign.utils.rememberScreenInfo
import kotlinx.coroutines.launch

@Composable
fun MoreDesignScreen(paddingValues: PaddingValues, scrollBehavior: TopAppBarScrollBehavior) {
    // hiltViewModel scopes the view model to this destination, so its images and state outlive
    // recomposition.
    val viewModel: MoreDesignViewModel = hiltViewModel()
    val context = LocalContext.current
    val screenInfo = rememberScreenInfo()
    // Needed because animateScrollToItem suspends and the click handler is not a coroutine.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    LaunchedEffect(Unit) {
        // Only a fresh view model starts loading; returning to one that already holds pages keeps
        // them.
        if (viewModel.paginationState == PaginationState.NONE) {
            viewModel.getFirstPage()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A new type starts again from "All", which every type lists first.
        ChipRow(
            viewModel.fashionDesignData.LIST_OF_FASHION_TYPE.map { it.second.orEmpty() },
            viewModel.type
        ) {
            viewModel.type = it
            viewModel.category = "All"
            viewModel.subcategory = "All"
            viewModel.getFirstPage()
        }
        // Category chips come from the selected type, with null names dropped.
        ChipRow(
            viewModel.fashionDesignData.GET_LIST_OF_CATEGORY_FROM_FASHION_TYPE(viewModel.type).filterNotNull(),
            viewModel.category
        ) {
            viewModel.category = it
            viewModel.getFirstPage()
        }
        // Subcategory chips also depend only on the type, not on the chosen category.
        ChipRow(
            viewModel.fashionDesignData.GET_LIST_OF_SUB_CATEGORY_FROM_FASHION_TYPE(viewModel.type).filterNotNull(),
            viewModel.subcategory
        ) {
            viewModel.subcategory = it
            viewModel.getFirstPage()
        }

        LazyColumn(state = listState, modifier = Modifier.padding(horizontal = 4.dp)) {
            // The whole grid is one lazy item, so the list scrolls it as a block, and only the
            // status item after it is separate.
            item {
                // Two columns on a small screen width, three otherwise.
                StaggeredVerticalLayout(
                    items = viewModel.images.toList(),
                    numColumns = if (screenInfo.widthInfo == ScreenInfo.ScreenType.Small) 2 else 3,
                    modifier = Modifier.padding(top = 4.dp),
                    itemModifier = Modifier.padding(0.dp)
                ) { name, _, _ ->

                    GlideImageItem(
                        AllUrl.GET_FASHION_DESIGN_THUMB_URL(viewModel.type, name),
                        ImageSourceTypeEnum.ONLINE,
                        context = context
                    ) {
                        // A fashion design opens alone: the URL is the full image itself.
                        val intent = Intent(context, ImageViewActivity::class.java)
                        // ImageViewActivity reads this JSON from the UrlKey.ARG extra. With
                        // position 0 and totalImageAvailable 1, next and previous never move.
                        intent.putExtra(
                            UrlKey.ARG,
                            Gson().toJson(
                                ToImageView(
                                    url = "${Constant.BASE_URL}${Constant.PACKAGE_NAME_FASHION_DESIGN}/${viewModel.type}/$name",
                                    imageSourceTypeEnum = ImageSourceTypeEnum.ONLINE,
                                    imageCategoryType = ImageCategoryTypeEnum.FASHION_DESIGN,
                                    imagePosition = 0,
                                    totalImageAvailable = 1
                                )
                            )
                        )
                        context.startActivity(intent)
                    }
                }
            }

            // Keying the item on the state gives each state its own item, so a change swaps the
            // content rather than reusing it.
            item(key = viewModel.paginationState) {
                when (viewModel.paginationState) {
                    // NONE and IDLE show the bar as well, so it stays visible between pages until
                    // PAGINATION_END or ERROR.
                    PaginationState.NONE -> FullWidthLinearProgressIndicator()
                    PaginationState.IDLE -> FullWidthLinearProgressIndicator()
                    PaginationState.LOADING -> FullWidthLinearProgressIndicator()
                    PaginationState.PAGINATING -> FullWidthLinearProgressIndicator()
                    PaginationState.PAGINATION_END -> {
                        // visibility is true only with more than ten images: 11 shows the button
                        // and 10 hides it.
                        BackToTop(onClick = {
                            scope.launch {
                                listState.animateScrollToItem(0)
                            }
                        }, visibility = viewModel.images.size > 10)
                    }

                    PaginationState.ERROR -> {
                        // An error after some pages keeps the loaded images and shows nothing
                        // more.
                        if (viewModel.images.isEmpty()) {
                            Text(text = Messages.NO_DESIGN_FOUND, modifier = Modifier.padding(16.dp))
                        }
                    }
                }
            }
        }
    }

    // Later pages load only from IDLE, so reaching the bottom while a page loads asks nothing more.
    listState.OnBottomReached {
        if (viewModel.paginationState == PaginationState.IDLE) {
            viewModel.getNextPage()
        }
    }
}

/**
 * One horizontally scrolling row of chips. The chip whose text equals selected is highlighted, and
 * a tap passes its text to onSelect.
 */
@Composable
private fun ChipRow(items: List<String>, selected: String, onSelect: (String) -> Unit) {
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Matching is by text, so two equal names in one row are both highlighted.
        items.forEach { item ->
            FilterChip(
                selected = item == selected,
                onClick = { onSelect(item) },
                label = { Text(text = item) }
            )
        }
    }
}
