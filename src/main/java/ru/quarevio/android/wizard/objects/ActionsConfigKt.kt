package ru.quarevio.android.wizard.objects
