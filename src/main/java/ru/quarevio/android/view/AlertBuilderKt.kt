package ru.quarevio.android.view
